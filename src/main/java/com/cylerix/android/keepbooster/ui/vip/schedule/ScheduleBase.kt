/*
 * Turns a stored list of SetTimeItem entries into one exact alarm. A subclass provides the
 * preference key of its list and the intent action to broadcast. scheduleAlarm reads and sorts the
 * list on the io scheduler, works out the next enabled time as a minute count, and sets the alarm
 * on the main thread. hasEnabledItem reads the same key synchronously. Both fall back to
 * ScheduleDefaults.defaultListJson when nothing is stored, and both use Gson type tokens to keep
 * the element type of the list.
 */
package com.cylerix.android.keepbooster.ui.vip.schedule

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.cylerix.android.keepbooster.ui.vip.SetTimeItem
import com.google.gson.reflect.TypeToken
import com.jalvator.ads.ad.common.GsonProvider
import com.pelrivik.android.base.utils.PreferenceHelper
import com.pelrivik.android.base.utils.TimeUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Calendar

abstract class ScheduleBase {

    /**
     * Preference key holding the JSON list of SetTimeItem for this schedule.
     */
    abstract val listKey: String

    /**
     * Intent action of the broadcast, which also keeps this schedule's PendingIntent apart from
     * others sharing the same request code.
     */
    abstract val action: String

    abstract val name: String

    /**
     * Each call recomputes the next time from the stored list and replaces any earlier alarm for
     * this action. If no item is enabled, no alarm is set and an earlier one stays in place.
     */
    fun scheduleAlarm(context: Context?) {
        Observable.just("")
            .map {
                val ss: String? = PreferenceHelper.getInstance().getString(listKey, ScheduleDefaults.defaultListJson)
                name
                val list = mutableListOf<SetTimeItem>()
                ss?.let {
                    (GsonProvider.getGson().fromJson(ss, ScheduleListType().type) as List<SetTimeItem>?)?.let {
                        list.addAll(it)
                    }
                }
                // Sorting by flags puts items in minute order, so the first match below is the
                // earliest later time.
                if (list.size > 1) {
                    list.sortWith(SetTimeComparator())
                }
                // Minutes from today's midnight; values from 1440 on fall on the next day
                var index = -1
                if (list.size > 0) {
                    val calendar: Calendar = Calendar.getInstance()
                    // Current minute of the day, for example 14:05 gives 845.
                    val min = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)
                    for (i in list.indices) {
                        // The comparison is strict: at 13:00, an item at minute 780 does not count
                        // for today.
                        if (min < list[i].flags shr 1 && list[i].isFlagOneSet) {
                            index = i
                            break
                        }
                    }
                    // No enabled item is later today, so the earliest enabled item is used
                    // tomorrow. Example: now 19:00 (1140) with items 780 and 1080 both on gives
                    // 1440 + 780 = 2220.
                    if (index == -1) {
                        for (i in list.indices) {
                            if (list[i].isFlagOneSet) {
                                index = i
                                break
                            }
                        }
                        if (index != -1) {
                            index = 60*24 + (list[index].flags shr 1)
                        }
                    } else {
                        index = 60*0 + (list[index].flags shr 1)
                    }
                }
                // Emits -1 when the list is empty or no item has bit 0 set.
                index
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (it != -1) {
                        val schCalendar = Calendar.getInstance()
                        // Tracing 2220: one day is added, hour is 780 / 60 = 13 and minute is 780
                        // % 60 = 0, so the alarm is tomorrow at 13:00.
                        if (it >= 60*24) {
                            schCalendar.add(Calendar.DATE, 1)
                            schCalendar.set(Calendar.HOUR_OF_DAY, (it-60*24) / 60)
                            schCalendar.set(Calendar.MINUTE, (it-60*24) % 60)
                        } else {
                            schCalendar.set(Calendar.HOUR_OF_DAY, it / 60)
                            schCalendar.set(Calendar.MINUTE, it % 60)
                        }
                        // Seconds and milliseconds are cleared so the alarm fires at the start of
                        // the minute.
                        schCalendar.set(Calendar.SECOND, 0)
                        schCalendar.set(Calendar.MILLISECOND, 0)
                        name
                        TimeUtils.formatTime(schCalendar.timeInMillis)
                        val millis = schCalendar.timeInMillis
                        try {
                            val intent = Intent(action)
                            // Same action and request code resolve to the same PendingIntent, and
                            // FLAG_UPDATE_CURRENT reuses it, so AlarmManager replaces the earlier
                            // alarm instead of adding one.
                            val broadcast = PendingIntent.getBroadcast(
                                context,
                                ScheduleDefaults.requestCode,
                                intent,
                                PendingIntent.FLAG_UPDATE_CURRENT or 0xa000000.toInt()
                            )
                            val manager = context?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                            // setExactAndAllowWhileIdle exists from Android M on; older versions
                            // use setExact.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                                manager.setExact(0, millis, broadcast)
                            } else {
                                manager.setExactAndAllowWhileIdle(0, millis, broadcast)
                            }
                        } catch (th: Throwable) {
                            th.printStackTrace()
                        }
                    }
                }, StackTraceLogger
            )
    }

    /**
     * Returns true when any stored item has bit 0 set; the default list gives false.
     */
    fun hasEnabledItem(): Boolean {
        val ss: String? = PreferenceHelper.getInstance().getString(listKey, ScheduleDefaults.defaultListJson)

        val list = mutableListOf<SetTimeItem>()
        ss?.let {
            (GsonProvider.getGson().fromJson(ss, ScheduleBaseListType().type) as List<SetTimeItem>?)?.let {
                list.addAll(it)
            }
        }
        return list.any { it.isFlagOneSet }
    }

    /**
     * Error handler for scheduleAlarm, so a bad stored JSON only prints a stack trace.
     */
    object StackTraceLogger : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * Gson needs this subclass to keep the SetTimeItem element type through erasure.
     */
    class ScheduleBaseListType : TypeToken<ArrayList<SetTimeItem>>()
}
