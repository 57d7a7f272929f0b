/*
 * Records per-feature usage statistics in preferences. These are a global use counter, lifetime
 * and per-day totals of an amount and of use counts, last-use timestamps and an auto flag. Each
 * key is built by putting a feature's FunctionName into a pattern constant through format. Per-day
 * keys also get getTodayKey's suffix, so every day starts new counters while earlier days stay
 * stored. recordUse does all the writing as separate read-then-put steps for each key.
 */
package com.cylerix.android.keepbooster.util

import com.pelrivik.android.base.utils.PreferenceHelper
import java.util.Calendar

object TodayUseFunctionUtils {

    /**
     * Calendar months start at 0, hence the +1, and no field is zero-padded. So month index 0 with
     * day 5 gives the year digits followed by "15".
     */
    fun getTodayKey(): String {
        val cal = Calendar.getInstance()
        return "" + cal.get(Calendar.YEAR) + (cal.get(Calendar.MONTH) + 1) + cal.get(Calendar.DATE)
    }

    /**
     * cleanCount is added to the sum keys, while the time keys count calls by 1. For Clean with
     * cleanCount 300, "AllUseSumclean" grows by 300 and "AllUseTimeclean" by 1.
     */
    fun recordUse(cleanCount: Long, useFunction: UseFunction, isVipAuto: Boolean) {
        // This is one counter shared by every feature, under a fixed key that does not use a
        // pattern.
        val count = PreferenceHelper.getInstance().getLong("func_use_count", 0L) + 1
        PreferenceHelper.getInstance().putLong("func_use_count", count)
        PreferenceHelper.getInstance().putLong(
            format(SharedPreferencesRecommendKeyAllUseSumArgs, useFunction.FunctionName),
            PreferenceHelper.getInstance().getLong(
                format(SharedPreferencesRecommendKeyAllUseSumArgs, useFunction.FunctionName), 0L
            ) + cleanCount
        )
        // For Clean this key is "TodayUseSumclean" plus the day suffix, so it resets only because
        // a new day gives a new key.
        val todayUseSumKey = format(SharedPreferencesRecommendKeyTodayUseSumArgs, useFunction.FunctionName) + getTodayKey()
        PreferenceHelper.getInstance().putLong(
            todayUseSumKey,
            PreferenceHelper.getInstance().getLong(todayUseSumKey, 0L) + cleanCount
        )
        PreferenceHelper.getInstance().putLong(
            format(SharedPreferencesRecommendKeyAllUseTimeArgs, useFunction.FunctionName),
            PreferenceHelper.getInstance().getLong(
                format(SharedPreferencesRecommendKeyAllUseTimeArgs, useFunction.FunctionName), 0L
            ) + 1L
        )
        val todayUseTimeKey = format(SharedPreferencesRecommendKeyTodayUseTimeArgs, useFunction.FunctionName) + getTodayKey()
        PreferenceHelper.getInstance().putLong(
            todayUseTimeKey,
            PreferenceHelper.getInstance().getLong(todayUseTimeKey, 0L) + 1L
        )
        // Note that this key's pattern is "UseTodayLastTime%s", and it gets the day suffix like
        // the other daily keys.
        val todayUseLastTimeKey = format(SharedPreferencesRecommendKeyTodayUseLastTimeArgs, useFunction.FunctionName) + getTodayKey()
        val currentTime = System.currentTimeMillis()
        // The same timestamp goes into the daily key and into the undated last-use key.
        PreferenceHelper.getInstance().putLong(todayUseLastTimeKey, currentTime)
        PreferenceHelper.getInstance().putLong(format(SharedPreferencesRecommendKeyUseLastTimeArgs, useFunction.FunctionName),currentTime)
        // The flag is overwritten on each call, so it reflects only the latest use.
        PreferenceHelper.getInstance().putBoolean(format(SharedPreferencesRecommendKeyIsVipAutoArgs, useFunction.FunctionName),isVipAuto)
        // Unlike the sum keys, this stores only the latest cleanCount for the day rather than
        // adding to it.
        PreferenceHelper.getInstance().putLong(
            format(SharedPreferencesRecommendKeyTodayLastSumArgs, useFunction.FunctionName) + getTodayKey(),
            cleanCount
        )
    }

    /**
     * Each pattern has one %s that format fills with a FunctionName, so changing a pattern orphans
     * values already stored under the old keys.
     */
    private const val SharedPreferencesRecommendKeyTodayUseSumArgs = "TodayUseSum%s"
    private const val SharedPreferencesRecommendKeyTodayLastSumArgs = "TodayLastSum%s"
    private const val SharedPreferencesRecommendKeyUseLastTimeArgs = "UseLastTime%s"
    private const val SharedPreferencesRecommendKeyTodayUseTimeArgs = "TodayUseTime%s"
    private const val SharedPreferencesRecommendKeyTodayUseLastTimeArgs = "UseTodayLastTime%s"
    private const val SharedPreferencesRecommendKeyAllUseSumArgs = "AllUseSum%s"
    private const val SharedPreferencesRecommendKeyAllUseTimeArgs = "AllUseTime%s"
    private const val SharedPreferencesRecommendKeyIsVipAutoArgs = "isVipAuto%s"


    /**
     * This is a plain String.format substitution of type into the single %s of key.
     */
    fun format(key: String, type: String): String {
        return String.format(key, type)
    }

    /**
     * Stored keys come from FunctionName, not the constant's name. So renaming a constant keeps
     * its data, but changing a FunctionName starts new keys.
     */
    enum class UseFunction(val FunctionName: String) {
        Clean("clean"),
        Safe("safe"),
        Background("background"),
        Battery("battery"),
        CPUCooling("CPUCooling"),
        DeepClean("DeepClean"),
        Notificationbarcleanup("Notificationbarcleanup"),
        GameAcceleration("GameAcceleration"),
        WhatsppCleaning("WhatsppCleaning"),
        BatteryDoctor("BatteryDoctor"),
        WIFISafety("WIFISafety"),
        PictureCleaning("PictureCleaning"),
        Browser("Browser"),
        BigFile("BigFile"),
        PhotoCompress("PhotoCompress"),
        Softwaremanagement("Softwaremanagement"),
        InformationProtection("InformationProtection"),
        SensitivePermissions("SensitivePermissions"),
        DataMonitoring("DataMonitoring"),
        ApplicationReport("ApplicationReport"),
        LockVault("LockVault"),
        Intruder("Intruder"),
        PhotoSecure("Intruder"),
        FileRecover("FileRecover"),
        WhatsAppArrangement("WhatsAppArrangement"),
        Applock("Applock"),
        AutoCheck("AutoCheck"),
        AutoClean("AutoClean")
    }
}
