package com.cylerix.android.keepbooster.data.net.model;

import com.pelrivik.android.base.BaseModel;

/**
 * Answer of /app/config/getByHash: latest is true when the hash sent is still current.
 */
public class ConfigHashModel extends BaseModel {
    public boolean latest;
    /**
     * The hash to send next time to ask whether config is still current.
     */
    public String hash;
    public Config config;
}
