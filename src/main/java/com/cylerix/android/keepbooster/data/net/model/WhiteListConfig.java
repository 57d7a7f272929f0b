package com.cylerix.android.keepbooster.data.net.model;

import com.pelrivik.android.base.BaseModel;

import java.util.List;

/**
 * Whitelist response: version numbers, a latest flag, and the whitelist entries in library.
 */
public class WhiteListConfig extends BaseModel {

    public long version;
    public long loacl_version;
    public boolean is_latest;
    // 白名单列表
    public List<String> library;

    /**
     * loacl_version under the name callers read: -1 when the list came from the bundled asset.
     */
    public long getLocalVersion() {
        return loacl_version;
    }

    public void setLocalVersion(long localVersion) {
        this.loacl_version = localVersion;
    }
}
