package com.cylerix.android.keepbooster.data.net.model;

/**
 * A path or package white list of the aggregated garbage config.
 */
public class AggregationWhiteList extends WhiteListConfig {
}
