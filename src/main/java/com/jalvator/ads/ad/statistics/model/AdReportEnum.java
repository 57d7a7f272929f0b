/*
 * Catalogue of ad statistics events, each pairing a level, a numeric event id and a string event
 * name that the getters read back. Ids are grouped by leading digit, from 1xxxx for the first
 * three events through 2xxxx initialisation, 3xxxx request, fill, click and revenue, 4xxxx load,
 * 5xxxx should-show, 6xxxx control, 7xxxx errors and 8xxxx manager events.
 */
package com.jalvator.ads.ad.statistics.model;

public enum AdReportEnum {
    REGISTER(0, 10001, "register"),

    HEARTBEAT(0, 10002, "heartbeat"),

    INTERACT_LAUNCH(0, 10003, "interact_launch"),

    //===================广告相关====================
    /** 广告sdk初始化 */
    AD_INITIALIZE(0, 20001, "ad_initialize"),

    /** 请求广告 */
    AD_REQUEST(0, 30001, "ad_request"),

    /** 广告请求状态 */
    AD_REQUEST_STATUS(0, 30002, "ad_request_status"),

    /** 广告填充 */
    AD_FILLED(0, 30003, "ad_filled"),

    /** 广告点击 */
    AD_CLICK(0, 30004, "ad_click"),

    AD_REVENUE(0, 30005, "ad_revenue"),

    AD_BANNER_REFRESH(1, 30006, "ad_banner_refresh"),

    AD_LOAD(0, 40001, "ad_load"),

    /**
     * Event name and constant name differ here (load_ad_result), as they also do for
     * AD_SHOULD_SHOW, AD_WATER_FALL, STOP_PRELOAD and S2S_BID, so name() cannot stand in for
     * getEventName().
     */
    AD_LOAD_RESULT(0, 40002, "load_ad_result"),

    AD_SHOULD_SHOW(0, 50001, "should_show"),
    //====================广告相关====================

    // =====================广告控制事件==============
    /** <p>广告调用限制</p> */
    AD_REQUEST_LIMIT(1, 60001, "ad_request_limit"),

    /** <p>广告请求升级</p> */
    AD_REQUEST_UPGRADE(1, 60002, "ad_request_upgrade"),


    //=====================广告异常事件==============
    /** <p>广告请求失败</p> */
    AD_REQUEST_ERR(1, 70001, "ad_request_err"),

    /** <p>广告展示失败</p> */
    AD_SHOW_ERR(1, 70002, "ad_show_err"),

    /** 缓存过期排除 */
    CACHE_EXPIRE_EXCLUDE(1, 70003, "cache_expire_exclude"),

    /** 广告异常事件 */
    AD_EXCEPTION(1, 70004, "ad_exception"),

    //=====================Manager 管理控制======================
    MANAGER_AD_SHOW(1, 80001, "manager_ad_show"),

    AD_WATER_FALL(1, 80002, "waterfall"),

    AD_COMPARATIVE_PRICE(1, 80003, "ad_comparative_price"),

    STOP_PRELOAD(1, 80004, "ad_stop_preload"),

    AD_SHOW_FAILED(1, 80005, "ad_show_failed"),

    AD_IMMEDIATELY_SHOW(1, 80006, "ad_immediately_show"),

    AD_DELAY_SHOW(1, 80007, "ad_delay_show"),

    /** 竞价 */
    S2S_BID(1, 80008, "S2s_Bid"),
    ;

    /**
     * Only 0 or 1 appear: every constant before AD_REQUEST_LIMIT uses 0 except AD_BANNER_REFRESH,
     * and every constant from AD_REQUEST_LIMIT on uses 1.
     */
    private final int level;
    /**
     * Each constant has a distinct id, and its first digit gives the group named in the section
     * comments.
     */
    private final int eventId;
    private final String eventName;

    AdReportEnum(int level, int eventId, String eventName) {
        this.level = level;
        this.eventId = eventId;
        this.eventName = eventName;
    }

    public int getEventId() {
        return eventId;
    }

    public String getEventName() {
        return eventName;
    }

    public int getLevel() {
        return level;
    }
}
