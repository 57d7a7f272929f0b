/*
 * Sends ad event reports to EventReporter once the SDK is registered, completing each report from
 * the current AdConfigWrapper and the device SIM codes. report is the entry point; when no config
 * is cached it asks ConfigManager to load one and sends from the callback. Lifecycle events also
 * trigger an hourly interaction-launch report, guarded by the shared lastReportTime.
 */
package com.jalvator.ads.core.report;

import android.content.Context;
import android.text.TextUtils;

import com.jalvator.ads.ad.data.ControllerData;
import com.jalvator.ads.ad.statistics.model.AdReportEnum;
import com.jalvator.ads.ad.statistics.model.report.AdInteractLaunchReport;
import com.jalvator.ads.ad.statistics.model.report.AdReport;
import com.jalvator.ads.runtime.config.AdConfigWrapper;
import com.jalvator.ads.device.DeviceInfo;
import com.jalvator.ads.eventreport.EventReporter;
import com.jalvator.ads.manager.AdManager;
import com.jalvator.ads.init.ConfigManager;
import com.jalvator.ads.init.RegisterReporter;

public class ClickAction {
    /**
     * Milliseconds of the last hourly trigger; starting at 0 means the first qualifying event in
     * the process fires it.
     */
    private static long lastReportTime;


    private static void fillAndSend(AdConfigWrapper wrapper, AdReport report) {
        if(wrapper == null || report == null)
            return;
        // Events with level 0 are always sent; any other level is sent only when the wrapper
        // enables its event id.
        AdReportEnum reportEnum = report.getEventType();

        if (reportEnum == null) {
            return;
        }

        // 只上报上报等级内的事件
        if (reportEnum.getLevel() == 0 || wrapper.isEventEnabled(reportEnum.getEventId())) {
            // Values the caller already set win; only empty strings and non-positive numbers are
            // filled from the wrapper.
            if (TextUtils.isEmpty(report.getCountry())) {
                report.setCountry(wrapper.getCountry());
            }
            if (report.getStrategyId() <= 0) {
                report.setStrategyId(wrapper.getStrategyId());
            }
            if (report.getStrategyVersion() <= 0) {
                report.setStrategyVersion(wrapper.getStrategyVersion());
            }
            if (TextUtils.isEmpty(report.getRequestId())) {
                report.setRequestId(wrapper.getRequestId());
            }
            if (report.isLocal() <= 0) {
                report.setLocal(wrapper.getIsLocal());
            }

            // 设置mnc, mcc
            report.setMcc(DeviceInfo.getMcc());
            // Unlike the fields above, mcc and mnc are always overwritten, and they stay 0 until
            // DeviceInfo.loadSimInfo has run.
            report.setMnc(DeviceInfo.getMnc());

            EventReporter.getInstance().recordEvent(report.toJson().toString());
        }

        String event = reportEnum.getEventName();

        // Runs even when the event was filtered out above; heartbeat, interact_launch and register
        // events never trigger the hourly check.
        if (!"heartbeat".equals(event) && !"interact_launch".equals(event) && !"register".equals(event)) {
            // 上报广告生命周期事件时触发一个互动政策到小时更新的检测
            synchronized (ClickAction.class) {
                long reportTime = System.currentTimeMillis();
                // The window is 3,600,000 ms; the lock is held across the nested report call, so
                // only one thread fires per window.
                if (reportTime - lastReportTime > 1000 * 60 * 60) {
                    // 触发更新
                    ClickAction.report(new AdInteractLaunchReport());
                    lastReportTime = reportTime;
                }
            }
        }
    }


    public static void report(AdReport report) {
        // Reports made before registration are dropped, not queued.
        if (!RegisterReporter.getInstance().isRegistered()) {
            // 未注册, 上报未开始, 直接不处理
            return;
        }

        AdConfigWrapper wrapper = ConfigManager.getInstance().getConfig();
        if (wrapper != null) {
            fillAndSend(wrapper, report);
        } else {
            Context context = AdManager.getInstance().getContext();
            // If loading fails the report is discarded; on success the callback re-reads the
            // config instead of using the passed ControllerData.
            ConfigManager.getInstance().requestControllerData(context, "-999", new ConfigManager.LoadCallback() {
                @Override
                public void onLoaded(ControllerData config) {
                    AdConfigWrapper loaded = ConfigManager.getInstance().getConfig();
                    if (loaded != null) {
                        fillAndSend(loaded, report);
                    }
                }

                @Override
                public void onFailed() {
                }
            });
        }
    }
}
