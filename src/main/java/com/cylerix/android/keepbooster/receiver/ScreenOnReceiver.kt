/*
 * Tracks screen and unlock state in companion flags and uses unlock as the moment to show one
 * deferred notification. SCREEN_ON sets screenOn and stamps screenOnTime. USER_PRESENT schedules
 * delayedTask one second later. SCREEN_OFF clears both flags and cancels the notify and weather
 * jobs. delayedTask calls showNotifyLine, which opens the usage report when allowed or else starts
 * a weather push whose callback runs the task queued by runOrQueue.
 */
package com.cylerix.android.keepbooster.receiver

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import com.android.skyunion.component.ComponentFactory
import com.cylerix.android.keepbooster.BoosterApplication
import com.cylerix.android.keepbooster.notification.WeatherPushManager
import com.cylerix.android.keepbooster.util.ReportFlags
import com.cylerix.android.keepbooster.util.UseReportHelper
import com.ralrobex.tool.MCLA
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.BaseApplication
import com.pelrivik.android.base.utils.PreferenceHelper
import java.util.Calendar
import kotlinx.coroutines.Job
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

class ScreenOnReceiver : BaseBroadcastReceiver() {

  /**
   * Session end is reported only if the screen is still on when this fires.
   */
  private val delayedTask = Runnable {
    try {
      showNotifyLine()
    } catch (e: Throwable) {
    }

    if (screenOn) {
      try {
        ComponentFactory.getInstance().events.onSessionEnd()
      } catch (e: Throwable) {
      }
    }
  }

  override fun onReceive(context: Context, intent: Intent) {
    intent.action
    when (intent.action) {
      Intent.ACTION_SCREEN_ON -> {
        try {
          screenOn = true
          screenOnTime = System.currentTimeMillis()
        } catch (e: Throwable) {
          e.printStackTrace()
        }
      }
      Intent.ACTION_USER_PRESENT -> {
        userPresent = true
        try {
          MCLA.R()
        } catch (e: Throwable) {
        }
        // Removing before posting means repeated unlocks within one second leave a single pending
        // run.
        BaseApp.getHandler().removeCallbacks(delayedTask)
        BaseApp.getHandler().postDelayed(delayedTask, 1000L)
      }
      Intent.ACTION_SCREEN_OFF -> {
        try {
          screenOn = false
          userPresent = false
          notifyJob?.cancel()
          notifyJob = null
          WeatherPushManager.instance.let {
            it.weatherJob?.cancel()
            it.weatherJob = null
          }
          MCLA.P()
        } catch (e: Throwable) {
          e.printStackTrace()
        }
      }
    }
  }

  companion object {
    @JvmField
    var screenOnTime: Long = 0
    @JvmField
    var screenOn: Boolean = false
    @JvmField
    var userPresent: Boolean = false

    var notifyJob: Job? = null
    /**
     * These are parallel slots by position, and an empty func marks a slot as free. Only slot 0 is
     * filled and consumed in this class.
     */
    val pendingFuncs = arrayOf("", "")
    val pendingTasks = arrayOf<(() -> Unit)?>(null, null)
    val pendingIds = arrayOf(0, 0)
    private fun clearPending(position: Int) {
      pendingIds[position] = 0
      pendingFuncs[position] = ""
      pendingTasks[position] = null
    }

    private fun showNotifyLine() {
      val isNumNotify: Boolean = pendingFuncs[0].isNotEmpty()
      val isTermalNotify: Boolean = pendingFuncs[1].isNotEmpty()

      //检测使用总结
      var getResult = false
      try {
        val appContext = BaseApp.getInstance().getApplication()
        val calendar = Calendar.getInstance()
        val curHour = calendar.get(Calendar.HOUR_OF_DAY)
        val curMinute = calendar.get(Calendar.MINUTE)
        // At hour 17 the report waits for a minute from 1 to 50, picked at random on first use and
        // stored. For example, a stored 20 allows 17:20 onward. Hours 18 to 23 always pass, and
        // every other hour fails.
        val minCanShow: Boolean = if (17 == curHour) {
          curMinute >= PreferenceHelper.getInstance().getInt("daily_report_minute", 0).let {
            if (it != 0) {
              it
            } else
              (1..50).random().apply {
                PreferenceHelper.getInstance().putInt("daily_report_minute", this)
              }
          }
        } else {
          17 <= curHour && 23 >= curHour
        }
        // Compares the stored day of month with today's.
        val reportShowedToday =
          !ReportFlags.enabled && PreferenceHelper.getInstance().getInt("FUNCTION_USE_REPORT_TODAY_SHOWED_DATE", 0) == Calendar.getInstance()
            .get(Calendar.DAY_OF_MONTH)
        // ReportFlags.enabled opens the report regardless of hour, orientation, foreground state
        // or the show_clean_report setting.
        if (ReportFlags.enabled) {
          getResult = true
          UseReportHelper.startUseReportActivity(appContext, true)
        } else if (minCanShow
          && !reportShowedToday
          && (BoosterApplication.screenOrientation == Configuration.ORIENTATION_PORTRAIT && !BaseApplication.isInForeground && PreferenceHelper.getInstance().getBoolean(
            "show_clean_report", true))) {
          getResult = true
          UseReportHelper.startUseReportActivity(appContext, false)
        }
      } catch (e: Throwable) {
        // Any failure above falls through to the weather push.
        getResult = false
      }
      // The push's first callback runs and clears the slot-0 task and resets notifyJob, so
      // runOrQueue can queue again.
      if (!getResult) {
        WeatherPushManager.instance.weatherPush(false, {
          pendingTasks[0]?.invoke()
          clearPending(0)
          notifyJob = null
        }, {})
      }
      return
    }

    // Runs the task at once when the user is present, otherwise keeps it for the next notify line
    @JvmStatic
    fun runOrQueue(func: String, msgId: Int, task: () -> Unit) {
      // While unlocked, the task runs at once on the caller's thread.
      if (userPresent) {
        task()
        return
      }
      // While a notify or weather job exists, the task is dropped rather than held.
      if (notifyJob != null || WeatherPushManager.instance.weatherJob != null) {
        return
      }
      // If the same func is already queued, the first task is kept. A different func overwrites
      // slot 0.
      if (pendingFuncs[0] == func) {
        return
      }

      pendingIds[0] = msgId
      pendingFuncs[0] = func
      pendingTasks[0] = task


    }
  }
}
