package com.cylerix.android.keepbooster.data.net.model;

import android.util.ArrayMap;

import com.pelrivik.android.base.BaseModel;

import java.util.List;

/**
 * A garbage library: library maps a package (or cache type) to its cache types (or packages) and
 * their paths. localVersion is -1 when the library was read from the bundled asset.
 */
public class AggregationGarbage extends BaseModel {
    /**
     * Keyed by hash with binary search, ArrayMap keeps small maps compact; null until the library
     * is filled in.
     */
    public long version;
    public long localVersion;
    public boolean is_latest;
    public ArrayMap<String, ArrayMap<String, List<String>>> library;
}
