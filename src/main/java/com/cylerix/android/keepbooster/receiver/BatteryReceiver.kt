/*
 * Handles battery broadcasts in three steps: hands the intent to the component event handler,
 * posts a BatteryCommand with charge state, percentage, voltage and temperature on the EventBus,
 * and, for ACTION_BATTERY_CHANGED only, works out a temperature on a background thread and stores
 * it with the level and voltage in BatteryInfo on the UI thread. Each step has its own catch, so a
 * failure in one does not stop the next.
 */
package com.cylerix.android.keepbooster.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import androidx.annotation.IntRange
import bolts.Task
import com.android.skyunion.component.ComponentFactory
import com.cylerix.android.keepbooster.command.BatteryCommand
import com.cylerix.android.keepbooster.data.BatteryInfo
import com.cylerix.android.keepbooster.util.AccelerateRecord
import com.pelrivik.android.base.EventBus
import java.util.concurrent.Callable
import androidx.constraintlayout.motion.widget.readCpuTemperature

class BatteryReceiver : BroadcastReceiver() {
    private val tag = BatteryReceiver::class.java.name

    override fun onReceive(context: Context, intent: Intent) {
        // A broadcast within 3 s of the last handled one is ignored.
        if (AccelerateRecord.isWithin3Seconds()) return
        try {
            ComponentFactory.getInstance().events.handleIntent(context, intent)
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        try {
            @IntRange(from = 0, to = 100) var level = 0
            // If extras are missing, scale falls back to 0 and level stays 0, which sends the
            // percentage to its fallback below.
            val scale = try {
                level = intent.extras!!.getInt(BatteryManager.EXTRA_LEVEL)
                intent.extras!!.getInt(BatteryManager.EXTRA_SCALE)
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }

            // Integer percentage: level 45 with scale 200 gives 22; a scale of 0 reports 99
            // instead of dividing by zero.
            val batteryLevel = if (scale == 0) 99 else level * 100 / scale
            val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN)
            val health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN)
            val voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0) //  电压
            val temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) //  温度(电池温度)
            val plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0)

            // A full battery counts as charging, so a plugged-in device at 100 % still reports
            // true.
            val isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
            try {
                // Temperature here is the raw extra, in tenths of a degree Celsius, unlike the
                // whole degrees stored in BatteryInfo below.
                EventBus.getInstance().post(BatteryCommand(isCharging, batteryLevel, voltage, temperature))
            } catch (e: Throwable) {
                e.printStackTrace()
            }

            if (Intent.ACTION_BATTERY_CHANGED == intent.action) {
                // Raw level extra, not the scaled percentage computed above.
                val batLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
                Task.callInBackground(Callable<Int> {
                    // Tenths to whole degrees by integer division: 315 becomes 31, and a missing
                    // extra (-1) becomes 0.
                    val temp = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1) / 10
                    val deviceTemp = readCpuTemperature()
                    // The CPU reading wins only when strictly between 25 and 70, e.g. 42.7 becomes
                    // 42; otherwise the battery value is used.
                    val retTemp = if (deviceTemp > 25f && deviceTemp < 70f) {
                        deviceTemp.toInt()
                    } else {
                        temp
                    }
                    retTemp
                }).continueWith({
                    // Runs on the UI thread via Task.UI_THREAD_EXECUTOR, so the BatteryInfo fields
                    // are written from there.
                    val tempIntValue = it.getResult()
                    BatteryInfo.temperature = tempIntValue
                    BatteryInfo.batteryLevel = batLevel
                    BatteryInfo.batteryStatus = voltage
                    null
                }, Task.UI_THREAD_EXECUTOR, null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: OutOfMemoryError) {

        }
    }
}
