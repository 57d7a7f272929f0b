/*
 * Decides how a push for a tag is shown: either the notification is posted at once, or an activity
 * starts first and the notification follows six seconds later unless cancelPendingPost has marked
 * the tag. Both methods share the tag sets and job map, with postAcNotify clearing a tag's flags
 * before cancelPendingPost can set them. A ten-second spacing check and an installed-package check
 * can stop a post early.
 */
package com.cylerix.android.keepbooster.notification.utils

import com.android.pelrivik.ad.InnovaAdUtil
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.receiver.AppInstallReceiver
import com.cylerix.android.keepbooster.util.ReportFlags
import com.pelrivik.android.base.utils.PreferenceHelper
import kotlin.jvm.JvmField
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.constraintlayout.motion.widget.getLastCheckPushTime

object NotificationPostTool {

    /**
     * 防遮挡检测相关
     */
    @JvmField
    var postedTags = HashSet<String>()
    val pendingTags = HashSet<String>()
    private val postJobs = HashMap<String, Job>()

    /**
     * Called within six seconds of postAcNotify, this stops the delayed notification for the tag,
     * and it invokes callback only if no notification for the tag was posted.
     */
    fun cancelPendingPost(tag: String, callback: (() -> Unit)?) {
        pendingTags.add(tag)
        postJobs[tag]?.cancel()

        if (!postedTags.contains(tag)) {
            NotifyTracker.reportPushShow(tag)
            callback?.invoke()
        }
    }

    fun postAcNotify(
        notificationId: Int,
        onPostNotify: () -> Unit,
        onPostActivity: () -> Unit,
        showTag: String,
        isRepeat: Boolean = false
    ) {
        pendingTags.remove(showTag)
        postedTags.remove(showTag)

        // Nothing is shown while the package saved under B_pkg is installed.
        val pkg = PreferenceHelper.getInstance().getStringOrDefault("B_pkg", null)
        if (pkg != null && AppInstallReceiver.isInstalled(pkg)) {
            return
        }
        //运行间隔
        if (!ReportFlags.enabled && System.currentTimeMillis() - getLastCheckPushTime() <= 10 * 1000) {
            val defaultType = NotifyTracker.defaultType
            EventStatistics.logSubBehavior("Sum_Push_Fail", "interval")
            return
        }
        // When enabled is false, the notification is posted immediately and no delayed job is
        // created.
        if (!NotificationUtils.enabled) {
            postedTags.add(showTag)
            try {
                onPostNotify()
                PreferenceHelper.getInstance()
                    .putLong("last_check_push_time", System.currentTimeMillis())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            try {
                onPostActivity()
                PreferenceHelper.getInstance()
                    .putLong("last_check_push_time", System.currentTimeMillis())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Any earlier job for the same tag is cancelled first, so only one delayed post can
            // fire per tag.
            postJobs[showTag]?.cancel()
            postJobs[showTag] = MainScope().launch {
                delay(6 * 1000)
                // 启动后6s检查是否被遮挡且不可见
                if (!pendingTags.contains(showTag)) {
                    postedTags.add(showTag)
                    try {
                        onPostNotify()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        InnovaAdUtil.instance.run { reloadSplashAd("push") }
    }
}
