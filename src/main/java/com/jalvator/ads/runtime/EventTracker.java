package com.jalvator.ads.runtime;

import android.content.Context;
import android.os.Bundle;

import com.jalvator.ads.core.model.AdResponse;

/**
 * 事件上报接口
 */
public interface EventTracker {
    /**
     * 获取 OAID
     */
    String getOaid(Context context);

    /**
     * 获取 GAID
     */
    String getGaid(Context context, int i);

    /**
     * 广告展示上报
     */
    void reportAdShow(Context context, AdResponse response);

    /**
     * 获取媒介渠道
     */
    String getMediaSource(Context context);

    /**
     * AppLovin 激活回调
     */
    void onAppLovinActivated(String eventName);

    /**
     * 自定义事件上报
     *
     * @param key
     * @param value
     */
    void logEvent(String key, Bundle value);

    /**
     * 获取用户 id
     */
    String getStoredUserId(Context context);

    /**
     * 设置用户 id
     */
    void setUserId(String userId);

    /**
     * 当日收益达到等级 level 的回调
     */
    void onRevenueLevelReached(Context context, int level);

    /**
     * 单次广告收益回调
     */
    void onAdRevenue(Context context, AdResponse response);

    /**
     * 获取设备 id
     */
    String getChannelId(Context context);
}
