package com.cylerix.android.keepbooster.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.ui.home.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.jalvator.ads.manager.AdManager;
import com.pelrivik.android.base.ActivityStackManager;
import com.pelrivik.android.base.BaseApp;
import com.pelrivik.android.base.utils.PreferenceHelper;
import com.pelrivik.android.base.utils.TimeUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.network.HttpHelper;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Small helpers shared by the app and its modules: one preferences file read and written by key
 * with a Context, the highlight span of the prompt dialogs, the splash-or-main choice of the
 * notification entry points, and the throttles that gate periodic work.
 */
public class SpanUtil {

    /**
     * Changing the file name loses everything stored in the old file.
     */
    private static final String PREFS_NAME = "span_util";
    private static final String KEY_PREFIX = "ad";

    /**
     * The file every get/put below uses; the ad waterfall walks it through getAll().
     */
    public static SharedPreferences getPreferences(Context context) {
        // MODE_PRIVATE means only this app can open the file.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * This method and the next two return the same file as getPreferences.
     */
    public static SharedPreferences getPrefs(Context context) {
        return getPreferences(context);
    }

    public static SharedPreferences getSharedPreferences(Context context) {
        return getPreferences(context);
    }

    public static SharedPreferences getAdPrefs(Context context) {
        return getPreferences(context);
    }

    /**
     * Prefix of the ad revenue keys.
     */
    public static String getKeyPrefix() {
        return KEY_PREFIX;
    }

    public static String getString(Context context, String key) {
        // Returns null when the key is missing.
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        // apply() returns before the disk write, but reads in this process see the new value at
        // once. Every put and remove below works the same way.
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        // A key stored with another type makes the typed getters throw ClassCastException.
        return getPreferences(context).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        getPreferences(context).edit().putLong(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return getPreferences(context).getInt(key, defValue);
    }

    /**
     * Alias of getInt.
     */
    public static int getInteger(Context context, String key, int defValue) {
        return getInt(context, key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static void remove(Context context, String key) {
        getPreferences(context).edit().remove(key).apply();
    }

    /**
     * Whether this app's manifest asks for the permission.
     */
    public static boolean isPermissionDeclared(Context context, String permission) {
        // Any failure, such as the package lookup throwing, counts as not declared.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            // requestedPermissions is null when the manifest asks for no permissions.
            if (info.requestedPermissions != null) {
                for (String requested : info.requestedPermissions) {
                    // The match is exact and case-sensitive on the full name, for example
                    // "android.permission.CAMERA".
                    if (requested.equals(permission)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Logs an index that falls outside the list; the caller reads the list itself.
     */
    public static void verifyList(String name, int index, List<?> list) {
        // Nothing is thrown or corrected. A null list is logged with size 0.
        if (list == null || index < 0 || index >= list.size()) {
            Log.w("SpanUtil", name + ": index " + index + " outside a list of " + (list == null ? 0 : list.size()));
        }
    }

    public static JsonElement parseJson(String json) {
        // Malformed text makes Gson throw JsonParseException, which the caller must handle.
        return JsonParser.parseString(json);
    }

    /**
     * Posts the event batch as JSON to url; versionCode goes in the "version" header. The callback
     * runs on an OkHttp thread.
     */
    public static void postEvents(Context context, JsonArray payload, String url, int versionCode, Callback callback) {
        // url must be a valid http or https URL, or Request.Builder throws
        // IllegalArgumentException.
        Request request = new Request.Builder()
                .url(url)
                .header("version", String.valueOf(versionCode))
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), payload.toString()))
                .build();
        // enqueue returns at once. Network and I/O failures arrive through callback.onFailure, not
        // as exceptions here.
        HttpHelper.getClient().newCall(request).enqueue(callback);
    }

    public static boolean isNetworkAvailable() {
        return HttpHelper.isNetworkAvailable(BaseApp.getInstance().getContext());
    }

    /**
     * User data is fetched only while the network is up.
     */
    public static boolean isAvailable() {
        return isNetworkAvailable();
    }

    /**
     * The ad bookkeeping runs once the ad manager holds a context.
     */
    public static boolean isEnabled() {
        return AdManager.getInstance().getContext() != null;
    }

    /**
     * Name of an ad type for the revenue report: 1 banner, 2 interstitial, 3 native, 4 rewarded,
     * 5 app open, 8 medium rectangle.
     */
    public static String getAdFormat(int adType) {
        // Unknown types fall back to the number itself, so 6 gives "6".
        switch (adType) {
            case 1:
                return "BANNER";
            case 2:
                return "INTERSTITIAL";
            case 3:
                return "NATIVE";
            case 4:
                return "REWARDED";
            case 5:
                return "APP_OPEN";
            case 8:
                return "MREC";
            default:
                return String.valueOf(adType);
        }
    }

    /**
     * The first occurrence of target in content is drawn in the highlight colour.
     */
    public static SpannableString highlight(String target, String content) {
        SpannableString spannable = new SpannableString(content);
        // An empty target is skipped; if indexOf were given it, it would match at 0. A target that
        // is not found gives -1 and no span.
        int start = TextUtils.isEmpty(target) ? -1 : content.indexOf(target);
        if (start >= 0) {
            int color = ContextCompat.getColor(BaseApp.getInstance().getContext(), R.color.text_selected_blue);
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the span uncoloured.
            spannable.setSpan(new ForegroundColorSpan(color), start, start + target.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flag 0 hides the keyboard however it was shown.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The first run is finished once the privacy policy is agreed; until then entry points go
     * through the splash screen.
     */
    public static boolean isMainReady() {
        return CommonUtil.isPrivacyPolicyAgreed();
    }

    /**
     * Entry points open the splash screen while the main screen is not running, and the main
     * screen otherwise.
     */
    public static boolean shouldShowSplash() {
        // MainActivity is looked up by its class name in the activity stack that the app keeps.
        return !ActivityStackManager.getInstance().hasActivity(MainActivity.class.getName());
    }

    public static boolean isSplashFirst() {
        return shouldShowSplash();
    }

    public static boolean shouldUseSplash() {
        return shouldShowSplash();
    }

    /**
     * True when the date stored under key, as written with TimeUtils.getCurrentDate(), is not
     * today, so daily work runs once a day.
     */
    public static boolean hasKey(String key) {
        // This only reads. The caller must store today's date after the work, in exactly the
        // format TimeUtils.getCurrentDate() returns.
        return !TimeUtils.getCurrentDate().equals(PreferenceHelper.getInstance().getString(key, ""));
    }

    /**
     * True when the time stored under key with PreferenceHelper.put is a day old or missing.
     */
    public static boolean shouldUpdate(String key) {
        Object last = PreferenceHelper.getInstance().getObject(key);
        // Anything but a Long, including a missing key, counts as time 0, so the check passes.
        long lastTime = last instanceof Long ? (Long) last : 0L;
        // For example, a time stored 23 hours ago gives false. A stored time in the future, after
        // the clock is set back, keeps this false.
        return System.currentTimeMillis() - lastTime >= TimeUnit.DAYS.toMillis(1);
    }

    /**
     * True when the time stored under key with putLong is an hour old or missing.
     */
    public static boolean isTimeUp(String key) {
        long lastTime = PreferenceHelper.getInstance().getLong(key, 0L);
        // A missing key reads as 0, so the first check is true. A last run 59 minutes ago gives
        // false.
        return System.currentTimeMillis() - lastTime >= TimeUnit.HOURS.toMillis(1);
    }

    /**
     * Records the memory clean time.
     */
    public static void onBoostFinished() {
        PreferenceHelper.getInstance().putLong("last_clean_ram_time", System.currentTimeMillis());
    }

    public static void onCpuCoolingDone() {
        // Stores the CPU cooling time in wall-clock milliseconds under last_cpu_cool_time.
        PreferenceHelper.getInstance().putLong("last_cpu_cool_time", System.currentTimeMillis());
    }

    /**
     * The junk result is on screen, so the resident notification drops its junk alert.
     */
    public static void onTrashCleanResult() {
        NotificationHelper.INSTANCE.setRomAlertContent("", 0);
    }

    /**
     * Junk alerts stay quiet for a while after a clean; TrashNotifyHelper reads this time.
     */
    public static void onTrashCleaned() {
        // Wall-clock milliseconds, so a changed device clock moves the quiet period.
        PreferenceHelper.getInstance().putLong("click_clean_time", System.currentTimeMillis());
    }

    public static void onNotificationCancelled() {
        PreferenceHelper.getInstance().putLong("notification_cancel_time", System.currentTimeMillis());
    }
}
