package com.cylerix.android.keepbooster.data.net.model;

import com.pelrivik.android.base.BaseModel;

/**
 * The app cache and ad cache libraries of one /library/aggregation/garbages answer.
 */
public class AggregationGarbageData extends BaseModel {
    public AggregationGarbage garbage;
    /**
     * The ad cache library, kept apart from garbage so each can be read on its own.
     */
    public AggregationGarbage ads_garbage;
}
