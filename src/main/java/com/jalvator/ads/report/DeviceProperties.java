/*
 * Collects device, app and SDK properties once, in the constructor. The values come from the
 * shared AdManager context, the event tracker, Build and the platform config. toJsonObject builds
 * a JSON object on first use and caches it for the life of the instance. toString flattens that
 * JSON into key, "=" and value text, which RequestBuilder puts into its signed string; both
 * results are logged at error level. Because values are read at construction, a new instance is
 * needed to pick up a changed language or network.
 */
package com.jalvator.ads.report;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.jalvator.ads.ad.common.NetWorkTypeUtils;
import com.jalvator.ads.admanager.log.AdLog;
import com.jalvator.ads.device.AdDataUtil;
import com.jalvator.ads.device.AppVersion;
import com.jalvator.ads.device.DeviceInfo;
import com.jalvator.ads.init.AdPlatformManager;
import com.jalvator.ads.manager.AdManager;
import com.jalvator.ads.runtime.EventTracker;
import com.jalvator.ads.runtime.tracker.TrackerProvider;

import java.util.Map;
import java.util.Set;

import g.b.a.strings.StringHelper;

public class DeviceProperties {

    private String deviceId;
    private String guid;
    private int os;
    private String deviceModel;
    private String sysLang;
    private String networkType;
    private String appLang;
    private String sysVersion;
    private String appVersion;
    private String channel;
    private String sdkVersion;
    private String appVersionCode;
    private String sdkVersionCode;
    private int screenWidth;
    private int screenHeight;
    /**
     * Built on the first toJsonObject call and returned on every later call. It is the same
     * mutable object each time, so changes a caller makes to it also show in later calls and in
     * toString.
     */
    private JsonObject jsonCache;
    private String brand;

    public DeviceProperties() {
        brand = "";
        Context context = AdManager.getInstance().getContext();
        os = 1;

        // With no tracker registered, the device id is the empty string.
        EventTracker eventTracker = TrackerProvider.getInstance().getTracker();
        if(eventTracker != null) {
            deviceId = eventTracker.getChannelId(context);
        }else{
            deviceId = "";
        }
        guid = AdDataUtil.getCurrentAgent(context);
        String model = Build.MODEL;
        String modelName = "";
        // For example, brand "Foo" with model "Bar 2" gives "Foo Bar 2", while model "Foo Bar 2"
        // stays as it is; an empty or null model leaves deviceModel as "".
        if (!TextUtils.isEmpty(model)) {
            // 型号中不含品牌时在前面加上品牌
            if (!model.toLowerCase().contains(Build.BRAND.toLowerCase())) {
                modelName = Build.BRAND + " " + model;
            } else {
                modelName = model;
            }
        }
        deviceModel = modelName;
        sysLang = DeviceInfo.getLocale().getLanguage();
        networkType = NetWorkTypeUtils.getNetworkType(context);
        // The platform config must already be available here; this constructor does no null
        // handling for it.
        appLang = AdPlatformManager.getInstance().getConfig().getAppLanguage();
        sysVersion = Build.VERSION.RELEASE;
        sdkVersionCode = String.valueOf(101251200);
        sdkVersion = "1.25.12.0";
        screenWidth = AdDataUtil.getScreenWidth();
        screenHeight = AdDataUtil.getScreenHeight();
        channel = AdPlatformManager.getInstance().getConfig().getChannel();
        appVersionCode = String.valueOf(AppVersion.getVersionCode(context));
        appVersion = AppVersion.getVersionName(context);
        brand = Build.BRAND.toLowerCase();
    }

    public JsonObject toJsonObject() {
        if (jsonCache == null) {
            JsonObject jo = new JsonObject();

            jo.addProperty("os", os);
            jo.addProperty("device_id", deviceId);
            jo.addProperty("guid", guid);
            // user_id is always sent as an empty string.
            jo.addProperty("user_id", "");
            jo.addProperty("device_model", deviceModel);
            jo.addProperty("sys_lang", sysLang);
            jo.addProperty("network_type", networkType);
            jo.addProperty("app_lang", appLang);
            jo.addProperty("sys_version", sysVersion);
            jo.addProperty("app_version", appVersion);
            jo.addProperty("sdk_version", sdkVersion);
            jo.addProperty("appvcode", appVersionCode);
            jo.addProperty("sdkvcode", sdkVersionCode);
            jo.addProperty("screen_width", screenWidth);
            jo.addProperty("screen_height", screenHeight);
            jo.addProperty("channel", channel);
            jo.addProperty("brand", brand);

            jsonCache = jo;
        }
        return jsonCache;
    }

    @Override
    public String toString() {
        StringBuilder bs = new StringBuilder();
        JsonObject jo = toJsonObject();
        AdLog.e("======", "jo = " + jo);

        // Gson keeps insertion order, so the text follows the order of toJsonObject (os,
        // device_id, guid and so on), and the signed string depends on that order.
        Set<Map.Entry<String, JsonElement>> set = jo.entrySet();
        for (Map.Entry<String, JsonElement> item : set) {
            if(item != null) {
                JsonElement value = item.getValue();
                String valueText;
                // JsonNull values are passed on as null, because getAsString would throw for
                // JsonNull; numbers come back as text, so a screen width of 1080 gives "1080".
                if (value != null && !(value instanceof JsonNull)) {
                    valueText = value.getAsString();
                }else{
                    valueText = null;
                }
                StringHelper.INSTANCE.appendThreeStrings2(bs, item.getKey(), "=", valueText);
            }
        }

        String back =  bs.toString();

        AdLog.e("======", "bs = " + back);
        return back;
    }
}
