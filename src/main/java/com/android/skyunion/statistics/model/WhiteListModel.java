package com.android.skyunion.statistics.model;

import java.util.List;

/**
 * AppsFlyer event whitelist: only these event names go to AppsFlyer. localVersion is -1 when the
 * list was loaded from the bundled asset.
 */
public class WhiteListModel {
    public long version;
    public long localVersion;
    public boolean is_latest;
    /**
     * Null until set, because no constructor fills it.
     */
    public List<String> library;
}
