/*
 * Turns each battery-change intent into shared state, history records and mode switches. It keeps
 * what it remembers in static fields, so each result depends on earlier intents. A call reads
 * percent and charging state and publishes them to PhoneStatusManager. It then tracks a charge
 * session, and when one ends with a gain of at least 5 points and health estimation on, it saves a
 * BatteryRecord. When percent or charging has changed, it applies the low-battery or recovery mode
 * through BatteryModeHelper.applyMode and refreshes one shared BatteryInfo, posted as a sticky
 * BatteryCommand2, running a ten-minute countdown while the level is 100.
 */
package com.cylerix.android.battery.drawing;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.CountDownTimer;

import com.cylerix.android.battery.event.BatteryCommand2;
import com.cylerix.android.battery.event.RemainingTimeEvent;
import com.cylerix.android.battery.data.PhoneStatusManager;
import com.cylerix.android.battery.data.local.BatteryRecord;
import com.cylerix.android.battery.data.local.manage.BatteryRecordDaoHelper;
import com.cylerix.android.battery.model.BatteryInfo;
import com.pelrivik.android.base.BaseApp;
import com.pelrivik.android.base.EventBus;
import com.pelrivik.android.base.utils.PreferenceHelper;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;
import androidx.constraintlayout.motion.widget.WidgetUtilsKt;

public class BatteryReceiver {
    private static BatteryRecordDaoHelper recordDaoHelper;
    private static BatteryRecord batteryRecord;
    private static boolean chargeStarted = false;
    /**
     * This pair gates the low-battery block, separately from lastPercent and lastCharging, which
     * gate the BatteryInfo refresh.
     */
    private static int lastPercentNotified = 0;
    private static boolean lastChargingNotified = false;
    /**
     * Public flags that keep each low-battery and recovery mode applied once per episode:
     * triggering sets the first and clears the second, and recovery does the reverse.
     */
    public static boolean lowBatteryTriggered = false;
    public static boolean lowBatteryRecovered = false;

    private static int lastPercent = 0;
    private static boolean lastCharging = false;
    private static BatteryInfo batteryInfo;
    /**
     * True only for AC power; USB and wireless charging count as not plugged here.
     */
    private static boolean isPlugged = false;

    private static CountDownTimer fullChargeTimer;
    /**
     * Set when 100 is first seen and cleared when the level leaves 100, so the full-charge
     * timestamps and timer start once per full charge.
     */
    private static boolean fullChargeHandled = false;

    public static void onBatteryChanged(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        try {
            // Missing extras throw here, and the outer catch drops the whole intent.
            int level = intent.getExtras().getInt(BatteryManager.EXTRA_LEVEL);
            int scale = intent.getExtras().getInt(BatteryManager.EXTRA_SCALE);
            // Scales the level to 0 to 100 with integer division: level 150 of scale 200 gives 75;
            // a zero scale gives 99.
            int percent = scale == 0 ? 99 : (level * 100 / scale);

            PhoneStatusManager.INSTANCE.setPercent(percent);

            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS,
                    BatteryManager.BATTERY_STATUS_UNKNOWN);
            int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH,
                    BatteryManager.BATTERY_HEALTH_UNKNOWN);
            int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
            int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
            String technology = intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
            isPlugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) == BatteryManager.BATTERY_PLUGGED_AC;

            boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                    status == BatteryManager.BATTERY_STATUS_FULL;
            // 充电状态
            PhoneStatusManager.INSTANCE.setCharging(isCharging);

            if (isCharging && !chargeStarted) {
                PhoneStatusManager.INSTANCE.setStartChargeTime(System.currentTimeMillis());
                PhoneStatusManager.INSTANCE.setStartPercent(percent);
                chargeStarted = true;
            } else if (chargeStarted && !isCharging) {
                chargeStarted = false;
                // For example, a start of 20 and an end of 80 give 60; gains under 5, or losses,
                // store nothing.
                int diffPercent = percent - PhoneStatusManager.INSTANCE.getStartPercent();
                if (diffPercent >= 5) {
                    boolean isEstimateHealth = PreferenceHelper.getInstance().getIntOrDefault("is_estimate_health", 0) != 0;
                    // Returning here also skips the low-battery block, the BatteryInfo refresh and
                    // the health update for this intent.
                    if (!isEstimateHealth) {
                        return;
                    }
                    batteryRecord = null;
                    batteryRecord = new BatteryRecord();
                    batteryRecord.setStartPercent(PhoneStatusManager.INSTANCE.getStartPercent());
                    batteryRecord.setEndPercent(percent);
                    batteryRecord.setTime(System.currentTimeMillis());

                    long lastFullTime = PreferenceHelper.getInstance().getLong("last_time_full_charged_for_record", -1);
                    int healthReduce = 0;
                    // The full-charge marker is set at 100. If it is older than ten minutes when
                    // the session ends, 5 points are deducted and the marker is cleared, so it
                    // counts once.
                    if (lastFullTime != -1 && System.currentTimeMillis() - lastFullTime > 10 * 60 * 1000L) {
                        PreferenceHelper.getInstance().putLong("last_time_full_charged_for_record", -1);
                        healthReduce += 5;
                    }
                    //起始电量小于10%的，再扣分
                    if (PhoneStatusManager.INSTANCE.getStartPercent() < 10) {
                        // For example, a session starting at 4 loses 6 more; with the full-charge
                        // penalty that gives health 89.
                        healthReduce += 10 - PhoneStatusManager.INSTANCE.getStartPercent();
                    }
                    batteryRecord.setHealth(100 - healthReduce);

                    double batteryCapacity = BatteryModeHelper.getBatteryCapacity(context);
                    float gainedFraction = (float) diffPercent / 100;
                    int batteryHealth = PreferenceHelper.getInstance().getIntOrDefault("battery_health", 100);
                    // Takes the gained share of the estimated capacity, scaled by the stored
                    // health: 3000 at a 60-point gain and battery_health 90 gives 3000 × 0.6 × 0.9
                    // = 1620.
                    int capacity = (int) (batteryCapacity * gainedFraction * ((float) batteryHealth / 100));
                    batteryRecord.setCapacity(capacity);
                    if (recordDaoHelper == null) {
                        recordDaoHelper = new BatteryRecordDaoHelper();
                    }
                    recordDaoHelper.insertRecord(batteryRecord);
                }

            }

            // 低电量提醒
            if (lastPercentNotified != percent || isCharging != lastChargingNotified) {
                // Entered when percent or charging state has changed since the last pass. Both
                // start at 0 and false, so the first intent with other values enters.
                lastChargingNotified = isCharging;
                // -1, the default, turns both the low-battery and the recovery branch off.
                int lowBatteryValue = PreferenceHelper.getInstance().getIntOrDefault("low_battery_value", -1);
                if (!isCharging) {
                    // 未充电
                    if (lowBatteryValue != -1) {
                        // Needs write-settings permission. After triggering, later drops do
                        // nothing until a charging pass clears lowBatteryTriggered.
                        if (percent <= lowBatteryValue && WidgetUtilsKt.canWriteSettings(context)) {
                            if (!lowBatteryTriggered) {
                                lowBatteryTriggered = true;
                                lowBatteryRecovered = false;
                                int lowBatteryMode = PreferenceHelper.getInstance().getIntOrDefault("low_battery_mode", 0);
                                BatteryModeHelper.applyMode(lowBatteryMode, BaseApp.getInstance().getApplication());
                            }
                        }
                    }
                } else {
                    // Cleared on every charging pass through this block, whether or not the
                    // low-battery feature is on.
                    PreferenceHelper.getInstance().putBoolean("is_set_discharge_time", false);
                    // 充电
                    if (lowBatteryValue != -1) {
                        if (WidgetUtilsKt.canWriteSettings(context)) {
                            if (!lowBatteryRecovered) {
                                // With "low_battery_charged" true, the default, recovery applies
                                // as soon as charging is seen; otherwise it applies only once
                                // percent exceeds the threshold. lowBatteryRecovered starts false,
                                // so the first qualifying charging pass applies the recovery mode
                                // even if the low mode never ran.
                                boolean chargedRecovery = PreferenceHelper.getInstance().getBooleanWithDefault("low_battery_charged", true);
                                int recoveryMode = PreferenceHelper.getInstance().getIntOrDefault("low_battery_recovery_mode", 0);
                                if (chargedRecovery) {
                                    lowBatteryRecovered = true;
                                    lowBatteryTriggered = false;
                                    BatteryModeHelper.applyMode(recoveryMode, BaseApp.getInstance().getApplication());
                                } else if (percent > lowBatteryValue) {
                                    lowBatteryRecovered = true;
                                    lowBatteryTriggered = false;
                                    BatteryModeHelper.applyMode(recoveryMode, BaseApp.getInstance().getApplication());
                                }
                            }
                        }
                    }
                }
                lastPercentNotified = percent;
            }

            // Posted state is rebuilt only when percent or charging changes, not when voltage or
            // temperature alone changes.
            if (lastPercent != percent || isCharging != lastCharging) {
                if (batteryInfo == null) {
                    batteryInfo = new BatteryInfo();
                }
                if (percent == 100) {
                    // 满电量
                    if (!fullChargeHandled) {
                        PreferenceHelper.getInstance().putLong("last_time_full_charged", System.currentTimeMillis());
                        PreferenceHelper.getInstance().putLong("last_time_full_charged_for_record", System.currentTimeMillis());
                        fullChargeHandled = true;
                        if (fullChargeTimer == null) {
                            // Ten-minute countdown that ticks each minute. Each tick stores the
                            // remaining whole minutes in batteryInfo's health and posts a
                            // RemainingTimeEvent, and finishing stores 0. It is created only when
                            // no timer exists.
                            fullChargeTimer = new CountDownTimer(10 * 60 * 1000, 60000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    try {
                                        batteryInfo.setHealth((int) (millisUntilFinished / 60000));
                                        EventBus.getInstance().post(new RemainingTimeEvent(batteryInfo.getHealth()));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFinish() {
                                    batteryInfo.setHealth(0);
                                    EventBus.getInstance().post(new RemainingTimeEvent(batteryInfo.getHealth()));
                                }
                            }.start();
                        }
                    }
                } else {
                    // Leaving 100 cancels and drops the timer, so the next full charge starts a
                    // fresh one.
                    fullChargeHandled = false;
                    if (fullChargeTimer != null) {
                        fullChargeTimer.cancel();
                        fullChargeTimer = null;
                    }
                }
                try {
                    int statusResId = BatteryModeHelper.getChargeStatusRes(health);
                    batteryInfo.setStatusText(context.getString(statusResId));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                batteryInfo.setCharging(isCharging);
                batteryInfo.setPercent(percent);
                batteryInfo.setRemainingTime(technology);
                DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
                decimalFormat.applyPattern("0.0");
                // Voltage arrives in millivolts and temperature in tenths of a degree Celsius:
                // 4213 prints "4.2" and 315 prints "31.5", with Locale.US keeping the dot
                // separator.
                batteryInfo.setVoltage(decimalFormat.format(voltage / 1000f));
                batteryInfo.setTemperature(decimalFormat.format(temperature / 10f));
                batteryInfo.setCapacity(isPlugged ? 1200 : 700);
                // Sticky, so later subscribers receive the latest state; every post carries the
                // same mutable BatteryInfo instance.
                EventBus.getInstance().postSticky(new BatteryCommand2(batteryInfo));
                lastPercent = percent;
                lastCharging = isCharging;
            }
            final String action = intent.getAction();
            // Health reaches PhoneStatusManager only for ACTION_BATTERY_CHANGED; other actions
            // still update everything above.
            if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                //电池信息发生改变
                PhoneStatusManager.INSTANCE.setHealth(health);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError outOfMemoryError) {
            outOfMemoryError.printStackTrace();
        }
    }
}
