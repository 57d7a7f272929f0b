package com.cylerix.android.keepbooster.data.net.model;

import com.pelrivik.android.base.BaseModel;

/**
 * App settings served by /app/config/getByHash and cached under "config". Each value is text;
 * callers parse the numbers and fall back to their own defaults.
 */
public class Config extends BaseModel {
    /**
     * Every value, numbers included, stays text here; parse each one where it is used and keep a
     * default for null or unparsable text.
     */
    public String battery_low_alarm_threshold;
    public String charge_pop;
    public String junkfile_scan_avgtime;
    public String new_clean_alarm_threshold;
    public String new_client_notification_trash_show_threshold;
    public String new_memory_usage_refresh_interval;
    public String new_real_junkfiles_notify_threshold_for_period;
    public String new_storage_space_notify_threshold;
    public String notificaion_battery_change_threshold;
    public String notificationbar_memory_threshold;
    public String score_feedback_entry_switch;
    public String trash_result_avaliable_time;
    public String speedup_memory_threshold;
}
