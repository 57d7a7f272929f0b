package com.android.skyunion.statistics.model;

import java.util.List;

/**
 * Report blacklist: event names whose reports are dropped. localVersion is -1 when the list was
 * loaded from the bundled asset.
 */
public class ReportBlackListModel {
    public long version;
    public long localVersion;
    public boolean is_latest;
    /**
     * Null until set, because no constructor fills it.
     */
    public List<String> library;
}
