/*
 * Static helpers for the battery screens that turn timing keys and mode names into numbers, format
 * times and durations, estimate battery capacity, map health codes to string resources, and read
 * or apply power modes. Mode numbers 0, 1, 2 and 3 are shared by getModeType, getModeName,
 * checkRecommendMode and applyMode, and BatteryReceiver takes them from preferences. applyMode
 * records the mode in preferences, writes the display and feedback settings for it, taking mode
 * 3's values from getMyModeModel, and then shows a toast with getModeName's text. getMyModeModel
 * returns a saved custom mode or else a snapshot of the current device settings.
 */
package com.cylerix.android.battery.drawing;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.res.Resources;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import com.cylerix.android.battery.R;
import com.cylerix.android.battery.model.ModeModel;
import com.pelrivik.android.base.BaseApp;
import com.pelrivik.android.base.utils.PreferenceHelper;
import g.b.a.strings.StringHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BatteryModeHelper {

    //获取timingid
    public static int getTimingId(String timingText) {
        // Unknown keys yield 0; a null key throws, since equals is called on it.
        if (timingText.equals("battery_timing")) {
            return 10001;
        } else if (timingText.equals("battery_timing_inner")) {
            return 10002;
        } else if (timingText.equals("battery_timing_recovery")) {
            return 10003;
        }
        return 0;
    }

    /**
     * Builds a fresh SimpleDateFormat on each call, with the default locale and time zone, and
     * prints to the minute, dropping seconds.
     */
    public static String formatDateTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(new Date(time));
    }

    /**
     * Gives whole hours, then leftover whole minutes, with seconds dropped and no zero padding:
     * 5,400,000 ms gives "1h30m" and 3,660,000 ms gives "1h1m".
     */
    public static String formatDuration(long time) {
        long hour = time / (3600 * 1000);
        long minutes = (time % (3600 * 1000)) / (60 * 1000);
        return hour + "h" + minutes + "m";
    }

    /**
     * A nonzero "user_capacity" preference wins. Otherwise the value is read by reflection from
     * the platform's internal PowerProfile, and 3000 is returned if any reflection step fails.
     */
    public static double getBatteryCapacity(Context context) {
        int userCapacity = PreferenceHelper.getInstance().getIntOrDefault("user_capacity", 0);
        if (userCapacity != 0) {
            return userCapacity;
        }
        Object powerProfile = null;
        try {
            // If construction fails, powerProfile stays null, the invoke below throws, and 3000 is
            // returned.
            powerProfile = Class.forName("com.android.internal.os.PowerProfile").getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // A result that is not a Double fails the cast inside the try and also falls back to
            // 3000.
            return (Double) Class.forName(
                            "com.android.internal.os.PowerProfile")
                    .getMethod("getAveragePower", String.class).invoke(powerProfile, "battery.capacity");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 3000;
    }

    /**
     * Cold shares the Good text; unknown, unspecified failure and any unlisted code map to the
     * Unknow string.
     */
    public static int getChargeStatusRes(int health) {
        try {
            switch (health) {
                case BatteryManager.BATTERY_HEALTH_GOOD:
                case BatteryManager.BATTERY_HEALTH_COLD: {
                    return R.string.ChargeProtection_Good;
                }
                case BatteryManager.BATTERY_HEALTH_OVERHEAT: {
                    return R.string.ChargeProtection_Overheat;
                }
                case BatteryManager.BATTERY_HEALTH_DEAD: {
                    return R.string.ChargeProtection_Damage;
                }
                case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE: {
                    return R.string.ChargeProtection_Overvoltage;
                }
                case BatteryManager.BATTERY_HEALTH_UNKNOWN:
                case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                default: {
                    return R.string.ChargeProtection_Unknow;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return R.string.ChargeProtection_Unknow;
    }

    /**
     * A mode saved under "battery_mode_mine" is returned as stored. Otherwise a new ModeModel is
     * filled from the current settings, and it is not saved here.
     */
    public static ModeModel getMyModeModel(Context context) {
        ModeModel savedMode = (ModeModel) PreferenceHelper.getInstance().getSerializableSafe("battery_mode_mine");
        if (savedMode != null) {
            return savedMode;
        }
        ModeModel modeModel = new ModeModel();
        // The three reads share one try, so if a setting is missing, the ones after it keep the
        // ModeModel defaults.
        try {
            modeModel.setLightType(Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE));
            int light = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
            modeModel.setLight(light);
            int sleep = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT);
            modeModel.setSleep(sleep);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        modeModel.setAutoSyn(true);

        AudioManager audioManager = null;
        try {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If no AudioManager is obtained, the ringer counts as normal. Voice is on only in normal
        // mode, while vibrate is set true in every case.
        int ringerMode = AudioManager.RINGER_MODE_NORMAL;
        if (audioManager != null) {
            ringerMode = audioManager.getRingerMode();
        }
        if (ringerMode == AudioManager.RINGER_MODE_NORMAL) {
            modeModel.setVoice(true);
            modeModel.setVibrate(true);
        } else {
            modeModel.setVoice(false);
            modeModel.setVibrate(true);
        }

        // Missing touch-sound and haptic settings default to 1, so they count as enabled.
        int soundEffects = Settings.System.getInt(context.getContentResolver(), Settings.System.SOUND_EFFECTS_ENABLED, 1);
        modeModel.setTouchVoice(soundEffects == 1);
        int hapticFeedback = Settings.System.getInt(context.getContentResolver(), Settings.System.HAPTIC_FEEDBACK_ENABLED, 1);
        modeModel.setTouchVibrate(hapticFeedback == 1);

        WifiManager wifiManager = null;
        try {
            wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 无法获取 WifiManager 时视为已开启
        modeModel.setWifi(wifiManager != null ? wifiManager.isWifiEnabled() : true);

        // A null BluetoothManager throws inside the try and leaves the adapter null, so Bluetooth
        // then reads as off.
        BluetoothAdapter adapter = null;
        try {
            BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            adapter = bluetoothManager.getAdapter();
        } catch (Exception e) {
            e.printStackTrace();
        }
        modeModel.setBluetooth(adapter != null ? adapter.isEnabled() : false);
        return modeModel;
    }

    /**
     * Values 0 to 9 go to StringHelper with a "0" prefix; negatives and values of 10 or more go
     * through String.valueOf unchanged.
     */
    public static String padTwoDigits(int num) {
        if (num >= 0 && num < 10) {
            return StringHelper.INSTANCE.concatStrInt("0", num);
        }
        return String.valueOf(num);
    }

    /**
     * Matches against the localized names, so the result depends on the current language. Any name
     * not matched, including the bed-mode text from getModeName(2), yields 2. A null name throws.
     */
    public static int getModeType(String modeName) {
        if (modeName.equals(BaseApp.getInstance().getApplication().getString(R.string.BatteryProtection_Mode_Smart))) {
            return 0;
        } else if (modeName.equals(BaseApp.getInstance().getApplication().getString(R.string.BatteryProtection_Mode_Long_Standby))) {
            return 1;
        } else if (modeName.equals(BaseApp.getInstance().getApplication().getString(R.string.BatteryProtection_Mode_MyMode))) {
            return 3;
        } else {
            return 2;
        }
    }

    /**
     * Any value other than 0, 1 or 3, including negatives, yields the bed-mode name, which
     * getModeType maps back to 2.
     */
    public static String getModeName(int modeType) {
        if (modeType == 0) {
            return BaseApp.getInstance().getApplication().getString(R.string.BatteryProtection_Mode_Smart);
        } else if (modeType == 1) {
            return BaseApp.getInstance().getApplication().getString(R.string.BatteryProtection_Mode_Long_Standby);
        } else if (modeType == 3) {
            return BaseApp.getInstance().getApplication().getString(R.string.BatteryProtection_Mode_MyMode);
        } else {
            return BaseApp.getInstance().getApplication().getString(R.string.PowerSaving_Bed_Mode);
        }
    }

    /**
     * Splits milliseconds into hours and leftover minutes: 5,400,000 gives hour 1 and minutes 30,
     * formatted through PowerSaving_Estimate_Remain_Time, or "1h30m" if the resource is missing.
     * Anything under one minute returns an empty string. Anything under one hour shows total
     * minutes, so 1,500,000 gives 25.
     */
    public static String formatRemainTime(long remainTime, Context context) {
        long hour = remainTime / (3600 * 1000);
        long minutes = (remainTime - (3600 * 1000) * hour) / (60 * 1000);
        if (hour > 0) {
            try {
                return context.getResources().getString(R.string.PowerSaving_Estimate_Remain_Time, String.valueOf(hour), String.valueOf(minutes));
            } catch (Resources.NotFoundException e) {
                return hour + "h" + minutes + "m";
            }
        } else if (hour == 0 && minutes == 0) {
            return "";
        } else {
            long minute = remainTime / (60 * 1000);
            try {
                return context.getResources().getString(R.string.BatteryProtection_Home_Remaining_Time, String.valueOf(minute));
            } catch (Resources.NotFoundException e) {
                return minute + "m";
            }
        }
    }

    /**
     * 根据剩余使用时间,获取推荐的模式: long standby (1) when less than three hours of use are
     * left, else the smart mode (0).
     */
    public static int checkRecommendMode(long leftTime, Context context) {
        // The threshold is 10,800,000 ms; exactly three hours returns 0.
        return leftTime < 3 * 3600 * 1000L ? 1 : 0;
    }

    /**
     * The preferences are written before any setting. A failed settings write, such as a
     * SecurityException without write-settings permission, therefore still leaves the mode
     * recorded; the exception is caught and skips the remaining writes and the toast.
     */
    public static void applyMode(int mode, Context context) {
        PreferenceHelper.getInstance().putInt("battery_mode", mode);
        PreferenceHelper.getInstance().putBoolean("is_first_set_mode", false);
        try {
            // A mode outside 0 to 3 writes no settings, but it is still stored and announced with
            // the bed-mode name.
            if (mode == 0) {
                // 智能模式 手动亮度 休眠 30s 亮度128 关闭声音和震动
                Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 30 * 1000);
                Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
                Settings.System.putInt(context.getContentResolver(), Settings.System.SOUND_EFFECTS_ENABLED, 0);
                Settings.System.putInt(context.getContentResolver(), Settings.System.HAPTIC_FEEDBACK_ENABLED, 0);

            } else if (mode == 1) {
                // 超长待机模式 手动亮度 休眠 30s 亮度77 关闭声音和震动
                Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 30 * 1000);
                Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 77);
                Settings.System.putInt(context.getContentResolver(), Settings.System.SOUND_EFFECTS_ENABLED, 0);
                Settings.System.putInt(context.getContentResolver(), Settings.System.HAPTIC_FEEDBACK_ENABLED, 0);
            } else if (mode == 2) {
                // 睡眠模式 手动亮度 休眠 30s 亮度77 关闭声音和震动
                Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 30 * 1000);
                Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 77);
                Settings.System.putInt(context.getContentResolver(), Settings.System.SOUND_EFFECTS_ENABLED, 0);
                Settings.System.putInt(context.getContentResolver(), Settings.System.HAPTIC_FEEDBACK_ENABLED, 0);
            } else if (mode == 3) {
                // Brightness mode is forced to manual whatever light type was saved, and the sleep
                // timeout is truncated to whole seconds, so 45,500 becomes 45,000. The wifi,
                // bluetooth, voice and vibrate fields are not applied here.
                ModeModel modeModel = getMyModeModel(context);
                Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, modeModel.getLight());
                Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, modeModel.getSleep() / 1000 * 1000);
                Settings.System.putInt(context.getContentResolver(), Settings.System.HAPTIC_FEEDBACK_ENABLED, modeModel.isTouchVibrate() ? 1 : 0);
                Settings.System.putInt(context.getContentResolver(), Settings.System.SOUND_EFFECTS_ENABLED, modeModel.isTouchVoice() ? 1 : 0);
            }
            // getModeName(mode) fills the message, so the toast text follows the current language.
            String text = context.getString(R.string.BatteryProtection_Change1, getModeName(mode));
            // From API level 30 the platform Toast is shown with the application context; earlier
            // levels use ToastUtils.showLong.
            if (Build.VERSION.SDK_INT >= 30) {
                Toast.makeText(BaseApp.getInstance().getApplication(), text, Toast.LENGTH_LONG).show();
            } else {
                com.blankj.utilcode.util.ToastUtils.showLong(text);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
