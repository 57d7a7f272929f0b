package com.cylerix.android.keepbooster.data.net.model;

import com.pelrivik.android.base.BaseModel;

/**
 * Settings served per country by /app/config_by_country, cached under "ConfigByCountry".
 */
public class ConfigByCountry extends BaseModel {
    /**
     * Text like Config; each reader parses its own field and handles a null.
     */
    public String launched_app_static;
    public String nonetwork_ad_show_country;
    public String push_report_launch_active_version;
}
