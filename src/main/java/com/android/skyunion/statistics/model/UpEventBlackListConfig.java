package com.android.skyunion.statistics.model;

import android.util.ArrayMap;

import java.util.List;

/**
 * Event blacklist: library "1" maps blocked event names, library "2" maps an event name to its
 * blocked sub keys. loacl_version is -1 when the config was loaded from the bundled asset.
 */
public class UpEventBlackListConfig {
    public long version;
    public long loacl_version;
    public boolean is_latest;
    /**
     * The outer key is "1" or "2", as described above. Null until set.
     */
    public ArrayMap<String, ArrayMap<String, List<String>>> library;
}
