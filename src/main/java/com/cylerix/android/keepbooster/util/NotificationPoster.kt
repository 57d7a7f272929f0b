/*
 * Sets the app-icon badge number through a launcher-specific channel, chosen by the lower-cased
 * Build.BRAND. Each branch does one of three things: sends a broadcast, calls a launcher
 * ContentProvider method, or (for xiaomi) attaches a message count to the Notification by
 * reflection. Many branches first look up this app's launcher activity through getDefaultLauncher
 * and give up if it is empty. A true result means the request was handed off without an exception.
 * The one exception is lenovo, which checks the provider's reply. Negative counts, unknown brands
 * and failures return false.
 */
package com.cylerix.android.keepbooster.util

import android.app.Notification
import android.content.AsyncQueryHandler
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils

object NotificationPoster {

    // Class name of this app's launcher activity
    private fun getDefaultLauncher(context: Context): String? {
        // Resolves a MAIN/LAUNCHER intent limited to this package, first with MATCH_DEFAULT_ONLY
        // and then with no flags. This way an activity without the DEFAULT category is still
        // found. If nothing resolves or resolution throws, the result is null.
        val packageManager = context.getPackageManager()
        val intent = Intent("android.intent.action.MAIN")
        intent.setPackage(context.getPackageName())
        intent.addCategory("android.intent.category.LAUNCHER")
        return try {
            var resolveInfo = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
            if (resolveInfo == null) {
                resolveInfo = packageManager.resolveActivity(intent, 0)
            }
            resolveInfo?.activityInfo?.name
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    /**
     * context is nullable in the signature, but every branch dereferences it with !!. A null
     * context therefore throws NullPointerException, which the branch's catch or the outer catch
     * turns into false. notification is used only by the xiaomi branch.
     */
    fun setBadgeCount(count: Int, context: Context?, notification: Notification?): Boolean {
        // Zero is sent like any positive count. Only negative values skip the launcher calls.
        if (count >= 0) {
            try {
                // Lower-casing lets "HONOR" and "Honor" reach the same branch as "honor".
                val lowerCase = Build.BRAND.toLowerCase()
                when (lowerCase) {
                    "vivo" -> {
                        try {
                            // An empty launcher class returns false before anything is sent. After
                            // that, true only means sendBroadcast did not throw.
                            val launcherClass = getDefaultLauncher(context!!)
                            if (TextUtils.isEmpty(launcherClass)) {
                                return false
                            }
                            val intent = Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM")
                            intent.putExtra("packageName", context.getPackageName())
                            intent.putExtra("className", launcherClass)
                            intent.putExtra("notificationNum", count)
                            // On API 26 and above the intent is limited to this app's package. The
                            // sony, xiaomi, samsung and htc broadcasts do the same.
                            if (Build.VERSION.SDK_INT >= 26) {
                                intent.setPackage(context.getPackageName())
                            }
                            context.sendBroadcast(intent)
                            return true
                        } catch (e: Throwable) {
                            e.printStackTrace()
                            return false
                        }
                    }
                    "huawei", "honor" -> {
                        try {
                            // Calls the launcher provider's change_badge method with package,
                            // class and count. The returned Bundle is ignored.
                            val launcherClass = getDefaultLauncher(context!!)
                            if (TextUtils.isEmpty(launcherClass)) {
                                return false
                            }
                            val bundle = Bundle()
                            bundle.putString("package", context.getPackageName())
                            bundle.putString("class", launcherClass)
                            bundle.putInt("badgenumber", count)
                            context.contentResolver.call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null as String?, bundle)
                            return true
                        } catch (e: Exception) {
                            e.printStackTrace()
                            return false
                        }
                    }
                    "lenovo" -> {
                        try {
                            // Sends an empty shortcut-id list along with the count. The result is
                            // true only when the provider returns a non-null Bundle.
                            val bundle = Bundle()
                            bundle.putStringArrayList("app_shortcut_custom_id", ArrayList())
                            bundle.putInt("app_badge_count", count)
                            return context!!.contentResolver.call(Uri.parse("content://com.android.badge/badge"), "setAppBadgeCount", null as String?, bundle) != null
                        } catch (e: Exception) {
                            e.printStackTrace()
                            return false
                        }
                    }
                    "oppo" -> {
                        try {
                            // The count goes both as the call's arg string and in the bundle. The
                            // provider's reply is ignored.
                            val bundle = Bundle()
                            bundle.putInt("app_badge_count", count)
                            context!!.contentResolver.call(Uri.parse("content://com.android.badge/badge"), "setAppBadgeCount", count.toString(), bundle)
                            return true
                        } catch (e: Exception) {
                            e.printStackTrace()
                            return false
                        }
                    }
                    "zte" -> {
                        // The launcher lookup and context!! sit outside the try, so a failure here
                        // falls to the outer catch and ends at the final return false.
                        val launcherClass = getDefaultLauncher(context!!)
                        if (TextUtils.isEmpty(launcherClass)) {
                            return false
                        }
                        return try {
                            val bundle = Bundle()
                            bundle.putInt("app_badge_count", count)
                            bundle.putString("app_badge_component_name", launcherClass)
                            context.contentResolver.call(Uri.parse("content://com.android.launcher3.cornermark.unreadbadge"), "setAppUnreadCount", null as String?, bundle)
                            true
                        } catch (e: Exception) {
                            false
                        }
                    }
                    "sony" -> {
                        val launcherClass = getDefaultLauncher(context!!)
                        if (TextUtils.isEmpty(launcherClass)) {
                            return false
                        }
                        try {
                            val contentValues = ContentValues()
                            contentValues.put("badge_count", count)
                            contentValues.put("package_name", context.getPackageName())
                            contentValues.put("activity_name", launcherClass)
                            // AsyncQueryHandler's constructor needs a Looper on the calling
                            // thread; without one it throws and the broadcast below is tried. The
                            // insert itself runs on the handler's worker thread, so provider-side
                            // failures do not reach this catch.
                            BadgeQueryHandler(context.contentResolver).startInsert(0, null as Any?, Uri.parse("content://com.sonymobile.home.resourceprovider/badge"), contentValues)
                            return true
                        } catch (e: Exception) {
                            try {
                                // SHOW_MESSAGE is count > 0. For example, count 0 sends false, and
                                // count 3 sends true with MESSAGE "3". If this broadcast also
                                // throws, control reaches return false.
                                val intent = Intent("com.sonyericsson.home.action.UPDATE_BADGE")
                                intent.putExtra("com.sonyericsson.home.intent.extra.badge.SHOW_MESSAGE", count > 0)
                                intent.putExtra("com.sonyericsson.home.intent.extra.badge.ACTIVITY_NAME", launcherClass)
                                intent.putExtra("com.sonyericsson.home.intent.extra.badge.MESSAGE", count.toString())
                                intent.putExtra("com.sonyericsson.home.intent.extra.badge.PACKAGE_NAME", context.getPackageName())
                                if (Build.VERSION.SDK_INT >= 26) {
                                    intent.setPackage(context.getPackageName())
                                }
                                context.sendBroadcast(intent)
                                return true
                            } catch (e1: Throwable) {
                                e1.printStackTrace()
                            }
                        }
                        return false
                    }
                    "xiaomi" -> {
                        return try {
                            // Creates android.app.MiuiNotification by reflection, sets its private
                            // messageCount field, and stores it in the notification's
                            // extraNotification field. If the class or a field is missing, the
                            // broadcast fallback runs. A null notification still gives true, with
                            // nothing attached.
                            val miuiNotificationClass = Class.forName("android.app.MiuiNotification")
                            val miuiNotification = miuiNotificationClass.newInstance()
                            val field = miuiNotification.javaClass.getDeclaredField("messageCount")
                            field.isAccessible = true
                            field.set(miuiNotification, count)
                            if (notification != null) {
                                val field1 = notification.javaClass.getField("extraNotification")
                                field1.isAccessible = true
                                field1.set(notification, miuiNotification)
                            }
                            true
                        } catch (e: Exception) {
                            e.printStackTrace()
                            try {
                                // The fallback names the component as package + "/" + launcher
                                // class and sends the count as text.
                                val intent = Intent("android.intent.action.APPLICATION_MESSAGE_UPDATE")
                                intent.putExtra("android.intent.extra.update_application_component_name",
                                        context!!.getPackageName() + "/" + getDefaultLauncher(context))
                                intent.putExtra("android.intent.extra.update_application_message_text", count.toString())
                                if (Build.VERSION.SDK_INT >= 26) {
                                    intent.setPackage(context.getPackageName())
                                }
                                context.sendBroadcast(intent)
                                true
                            } catch (e1: Throwable) {
                                e1.printStackTrace()
                                false
                            }

                        }

                    }
                    "samsung" -> {
                        return try {
                            // Broadcasts count, package and launcher class. An empty launcher
                            // class returns false before sending.
                            val launcherClass = getDefaultLauncher(context!!)
                            if (TextUtils.isEmpty(launcherClass)) {
                                return false
                            }
                            val intent = Intent("android.intent.action.BADGE_COUNT_UPDATE")
                            intent.putExtra("badge_count", count)
                            intent.putExtra("badge_count_package_name", context.getPackageName())
                            intent.putExtra("badge_count_class_name", launcherClass)
                            if (Build.VERSION.SDK_INT >= 26) {
                                intent.setPackage(context.getPackageName())
                            }
                            context.sendBroadcast(intent)
                            true
                        } catch (e: Throwable) {
                            e.printStackTrace()
                            false
                        }
                    }
                    "htc" -> {
                        return try {
                            // Uses the component of the package's launch intent instead of
                            // getDefaultLauncher. A missing intent or component makes the whole
                            // method return false through the elvis return.
                            val componentName = context!!.packageManager.getLaunchIntentForPackage(context!!.packageName)?.component
                                    ?: return false
                            val setNotificationIntent = Intent("com.htc.launcher.action.SET_NOTIFICATION")
                            setNotificationIntent.putExtra("com.htc.launcher.extra.COMPONENT", componentName.flattenToShortString())
                            setNotificationIntent.putExtra("com.htc.launcher.extra.COUNT", count)
                            if (Build.VERSION.SDK_INT >= 26) {
                                setNotificationIntent.setPackage(context.packageName)
                            }
                            context.sendBroadcast(setNotificationIntent)
                            // A second broadcast sends the package name and count, after
                            // SET_NOTIFICATION sent the flattened component.
                            val updateShortcutIntent = Intent("com.htc.launcher.action.UPDATE_SHORTCUT")
                            updateShortcutIntent.putExtra("packagename", componentName.packageName)
                            updateShortcutIntent.putExtra("count", count)
                            if (Build.VERSION.SDK_INT >= 26) {
                                updateShortcutIntent.setPackage(context.packageName)
                            }
                            context.sendBroadcast(updateShortcutIntent)
                            true
                        } catch (e: Throwable) {
                            e.printStackTrace()
                            false
                        }
                    }
                    else -> return false
                }
            } catch (e: Throwable) {
                // failures on unsupported launchers are ignored
            }
        }
        // Reached for negative counts and whenever an exception escaped a branch into the outer
        // catch.
        return false
    }

    /**
     * An AsyncQueryHandler with no overrides: it only supplies the asynchronous insert for the
     * sony branch and ignores completions.
     */
    class BadgeQueryHandler(resolver: ContentResolver?) : AsyncQueryHandler(resolver)
}
