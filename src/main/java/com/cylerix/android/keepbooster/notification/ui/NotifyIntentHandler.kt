/*
 * Handles an intent that opened NotifySplashActivity from a threat notification, reading its
 * action and its ThreatInfo extra. The 'ignore' action reports the click, adds the threat to the
 * ignore list, shows a toast and finishes. Otherwise, an application threat opens the splash. A
 * file threat is deleted on an io thread, and the result is shown as a toast on the main thread
 * before SplashActivity starts. Every path ends in activity.finish, and a missing ThreatInfo
 * finishes at once.
 */
package com.cylerix.android.keepbooster.notification.ui

import android.content.Intent
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.ThreatInfo
import com.cylerix.android.keepbooster.notification.utils.NotifyTracker
import com.cylerix.android.keepbooster.scan.ThreatScanner
import com.cylerix.android.keepbooster.ui.SplashActivity
import com.cylerix.android.keepbooster.util.ToastUtils
import app.device.info.LogUtils
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 通知拉起处理类
 */
internal class NotifyIntentHandler constructor(private val activity: NotifySplashActivity):Runnable {

    override fun run() {
        val action = activity.intent.action
        val threatInfo = activity.intent.getSerializableExtra("extra_threat_info")
        // The cast to ThreatInfo? accepts a missing extra as null but throws if the extra has
        // another type.
        val info = threatInfo as ThreatInfo?
        if (action!=null && action == "ignore"){
            info?.apply {
                if (isApplication){
                    NotifyTracker.reportPushClick("Install_VirusApp_Ignore")
                }else{
                    NotifyTracker.reportPushClick("Download_VirusFiles_Ignore")
                }
                ThreatScanner.addToIgnoreList(this)
            }
            // This toast is shown even when the intent carried no ThreatInfo, and its count text
            // is fixed at 1.
            ToastUtils.showToastText(activity.getString(R.string.virus_ignore,1.toString()))
            activity.finish()
        }else{
            val pkgName = activity.intent.getStringExtra("extra_pkg_name")
            info?.apply {
                if (isApplication){//应用监控病毒
                    NotifyTracker.reportPushClick("Install_VirusApp")
                    // Without extra_pkg_name, the activity finishes without opening the splash.
                    if (pkgName!=null){
                        activity.openSplash(activity)
                    }
                    activity.finish()
                }else{//文件监控病毒
                    NotifyTracker.reportPushClick("Download_VirusFiles")
                    // CleanThreatSource deletes the file on the io scheduler. Results and errors
                    // come back on the main thread, where the toasts and the activity can be
                    // touched.
                    Observable.create(CleanThreatSource(this))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({
                                // it is the value returned by deleteThreatFile. Only true shows
                                // the success toast, and anything else, including false, shows the
                                // failure toast.
                                if (it != null && it as Boolean) {
                                    ToastUtils.showShortToast(R.string.check_delete_file_success)
                                } else {
                                    ToastUtils.showShortToast(R.string.check_delete_file_failed)
                                }
                                try {
                                    val intent = Intent(activity, SplashActivity::class.java)
                                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                    activity.startActivity(intent)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                activity.finish()
                            }, {
                                // When the deletion errors, this path logs and opens the splash
                                // through the activity instead of starting SplashActivity
                                // directly.
                                LogUtils.logErrorTagged("VirusReport", "doClean failed")
                                activity.openSplash(activity)
                                activity.finish()
                            })
                }
            }?:activity.finish()

        }
    }

    /**
     * Emits exactly one value, the result of ThreatScanner.deleteThreatFile for the threat, and then
     * completes.
     */
    internal class CleanThreatSource(private val threatInfo: ThreatInfo) : ObservableOnSubscribe<Any>{
        /**
         * Runs on the subscribing thread, which is Schedulers.io here. If deleteThreatFile throws,
         * Observable.create turns the exception into onError, which reaches the error callback in
         * run.
         */
        override fun subscribe(emitter: ObservableEmitter<Any>) {
            emitter.onNext(ThreatScanner.deleteThreatFile(threatInfo))
            emitter.onComplete()
        }
    }
}
