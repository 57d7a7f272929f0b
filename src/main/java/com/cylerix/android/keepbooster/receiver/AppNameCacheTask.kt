/*
 * Loads an app's display label and records it in the local name cache. run() stores the label in
 * the shared AppInfo, then builds an AppNameCache row from the package name and the language held
 * in langRef. It writes that row through insertOrReplace. Any exception ends run() quietly.
 */
package com.cylerix.android.keepbooster.receiver

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import com.cylerix.android.keepbooster.data.local.helper.DaoManager
import com.cylerix.android.keepbooster.data.model.AppInfo
import com.cylerix.android.keepbooster.data.model.AppNameCache
import kotlin.jvm.internal.Ref

class AppNameCacheTask(private val appInfo: AppInfo, private val packageInfo: PackageInfo, private val packageManager: PackageManager, private val langRef: Ref.ObjectRef<*>) :
        Runnable {
    override fun run() {
        try {
            appInfo.appName = packageInfo.applicationInfo.loadLabel(packageManager).toString()
            AppNameCache().apply {
                // A non-String element throws here. By then appName is already set, but no row is
                // written.
                lang = langRef.element as String
                name = appInfo.appName
                packageName = appInfo.packageName
            }.let {
                // If DaoManager, its session or the dao is null, the write is skipped without
                // error.
                DaoManager.getInstance()?.daoSession?.appNameCacheDao?.insertOrReplace(it)
            }
            packageInfo.packageName
        } catch (e: Exception) {
        }

    }

}
