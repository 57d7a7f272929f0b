/*
 * A Runnable that checks whether pkgName owns the top activity of the foreground task, or is both
 * top and base of any running task. If neither holds and retry is above zero, it calls launchApp
 * again with retry reduced by one. Any exception while querying ActivityManager is printed and
 * leaves both flags false, so it also leads to a relaunch while retries remain.
 */
package com.cylerix.android.keepbooster.util

import android.app.ActivityManager
import android.content.Context
import android.text.TextUtils
import com.pelrivik.android.base.BaseApp

/**
 * 标记一个跑后台的检查当前小任务，检查当前跑在前台的应用是否包括指定包名
 *
 * @param context Application上下文
 * @param retry   重试次数
 * @param pkgName 包名
 */
internal class ForegroundCheckTask(val context: Context?, val retry: Int, val pkgName: String) : Runnable {

    override fun run() {
        val appContext = context ?: BaseApp.getInstance()
        var isForeground = false
        var isLastUsedTopInList = false
        try {
            val activityManager = appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // If this throws, the catch is entered before the task-list scan below runs, so both
            // results stay false.
            val topActivity = activityManager.getRunningTasks(1)[0].topActivity!!.packageName
            if (!TextUtils.isEmpty(topActivity) && topActivity == pkgName) {
                isForeground = true
            }

            val tasks = activityManager.getRunningTasks(100)
            for (task in tasks) {
                // A task counts only when both its top and base activity belong to pkgName.
                if (task.topActivity!!.packageName == pkgName && task.baseActivity!!.packageName == pkgName) {
                    isLastUsedTopInList = true
                    break
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Example: a task started with retry 2 relaunches with 1, then with 0; the run at 0 stops
        // even if the app is still not found.
        if (!isForeground && !isLastUsedTopInList && retry > 0) {
            launchApp(appContext, pkgName, retry - 1)
        }
    }
}
