/*
 * Carries four white lists side by side as public fields, split into package and path lists for
 * app caches and for ad caches. There is no logic, and a field stays null until it is assigned.
 */
package com.cylerix.android.keepbooster.data.net.model;

import com.pelrivik.android.base.BaseModel;

/**
 * The four white lists of one /library/aggregation/whitelist answer.
 */
public class AggregationWhiteListModelData extends BaseModel {
    public AggregationWhiteList garbage_package_whitelist;
    public AggregationWhiteList garbage_whitelist;
    public AggregationWhiteList ads_garbage_package_whitelist;
    public AggregationWhiteList ads_garbage_whitelist;
}
