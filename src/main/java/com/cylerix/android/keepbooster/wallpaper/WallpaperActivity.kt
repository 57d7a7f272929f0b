/*
 * Plays a boost animation while a background job collects a short list of apps, then opens the
 * accelerate screen and finishes. onCreate shows a BoostView and starts an RxJava load on the IO
 * scheduler, with results delivered on the main thread. The apps come from recent usage when
 * usage-stats permission is granted; otherwise they come from installed packages. The load and the
 * animation finish independently. The boostComplete and appInfos fields let whichever of them
 * finishes second call launchAccelerate. The load is also held for at least two seconds.
 */
package com.cylerix.android.keepbooster.wallpaper

import android.app.Activity
import com.cylerix.android.keepbooster.util.getRecentUsedPackages
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.ui.accelerate.AccelerateScanAndListActivity
import com.cylerix.android.keepbooster.util.AppBlacklist
import com.cylerix.android.keepbooster.util.AppInfoAccelerate
import com.cylerix.android.keepbooster.util.AppInfoDataIntent
import com.cylerix.android.keepbooster.wallpaper.floatwallpaper.view.BoostView
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.PermissionsHelper
import io.reactivex.ObservableOnSubscribe
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableCreate

class WallpaperActivity : Activity() {

    /**
     * Set by the BoostView completion callback. The load result handler reads it to choose between
     * launching now and storing the list.
     */
    private var boostComplete: Boolean = false
    /**
     * Non-null while a load is in flight. Both the result and error handlers clear it, and the
     * check below uses it to avoid starting a second load.
     */
    private var loadDisposable: Disposable? = null
    /**
     * Holds the loaded list when loading finishes before the animation. The completion callback
     * launches only once this is non-null, even if the list is empty.
     */
    private var appInfos: ArrayList<AppInfoDataIntent>? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // On API level 26 the requested orientation is left unchanged.
        if (Build.VERSION.SDK_INT != 26) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
        DeviceUtils.setStatusBarTint(this, resources.getColor(R.color.c_3dd6e8))
        setContentView(BoostView(this, object: BoostView.CompleteListener {
            override fun onComplete() {
                boostComplete = true
                if (appInfos != null) {
                    launchAccelerate(appInfos)
                }
            }
        }))
        if (loadDisposable != null) return

        // Start of the load. It is used below to keep the whole job running for at least two
        // seconds.
        val startTime = System.currentTimeMillis()
        
        loadDisposable = ObservableCreate(ObservableOnSubscribe<ArrayList<AppInfoDataIntent>> { emitter ->
            val tempList = mutableListOf<AppInfoAccelerate>()
            // Without usage-stats permission, the job falls back to scanning installed packages
            // instead of recent ones.
            if (!PermissionsHelper.hasUsageStatsPermission(this)) {
                val installedPkgList = mutableListOf<String>()
                // If reading installed packages throws, the list stays empty and the job emits an
                // empty result.
                try {
                    val packageInfos = this.packageManager.getInstalledPackages(0)
                    for (packageInfo in packageInfos) {
                        installedPkgList.add(packageInfo.packageName)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Counts only accepted apps. Blacklisted, stopped, system or failing packages do
                // not count toward the cap of ten.
                var count = 0
                for (pkgName in installedPkgList) {
                    val appInfoDate = AppInfoAccelerate()
                    if (AppBlacklist.getOwnPackages().contains(pkgName)) continue
                    try {
                        val info = this.packageManager.getApplicationInfo(pkgName, PackageManager.GET_META_DATA)
                        // skip stopped and system apps
                        if ((info.flags and ApplicationInfo.FLAG_STOPPED) != 0 || (info.flags and ApplicationInfo.FLAG_SYSTEM) != 0) continue
                        appInfoDate.appName = this.packageManager.getApplicationLabel(info).toString()
                        appInfoDate.icon = this.packageManager.getApplicationIcon(pkgName)
                        appInfoDate.packageName = pkgName
                        tempList.add(appInfoDate)
                        count += 1
                        if (count == 10) break
                    } catch (tr: Throwable) {
                        tr.printStackTrace()
                    }
                }
            } else {
                // With permission, the job asks for recent packages with a limit of 8. Unlike the
                // fallback path, stopped and system apps are not filtered here.
                val recentPkgList = getRecentUsedPackages(this, 8)
                for (pkgName in recentPkgList) {
                    val appInfoDate = AppInfoAccelerate()
                    if (AppBlacklist.getOwnPackages().contains(pkgName)) continue
                    try {
                        appInfoDate.appName = this.packageManager.getApplicationLabel(this.packageManager.getApplicationInfo(pkgName, PackageManager.GET_META_DATA)).toString()
                        appInfoDate.icon = this.packageManager.getApplicationIcon(pkgName)
                        appInfoDate.packageName = pkgName
                        tempList.add(appInfoDate)
                    } catch (tr: Throwable) {
                        tr.printStackTrace()
                    }
                }
            }
            val size = tempList.size
            // Only the name and package are copied into AppInfoDataIntent; the loaded icon is not
            // carried over.
            val result = tempList.map {
                val model = AppInfoDataIntent()
                model.appName = it.appName
                model.packageName = it.packageName
                model
            }.toCollection(ArrayList())
            val size2 = tempList.size
            // Example: if loading took 700 ms, the sleep below lasts about 1300 ms, so the result
            // arrives about two seconds after the start.
            val diff = System.currentTimeMillis() - startTime
            // wait until at least two seconds have passed since loading started
            if (diff < 2000) {
                Thread.sleep(2000 - (System.currentTimeMillis() - startTime))
            }
            // Emits a single list and then completes, so the result handler runs at most once per
            // load.
            emitter.onNext(result)
            emitter.onComplete()
        })
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(Consumer<Any> { 
                // Runs on the main thread because of observeOn. If the animation has already
                // ended, it launches now; otherwise it stores the list for the completion
                // callback.
                val list = it as ArrayList<AppInfoDataIntent>?
                if (boostComplete) {
                    launchAccelerate(list)
                } else {
                    appInfos = list
                }
                loadDisposable = null
            }, Consumer<Throwable> {
                it.printStackTrace()
                loadDisposable = null
            }, Functions.EMPTY_ACTION, Functions.emptyConsumer())
    }

    /**
     * Starts the accelerate screen with fixed extras, then finishes this activity so it does not
     * stay on the back stack.
     */
    private fun launchAccelerate(list: ArrayList<AppInfoDataIntent>?) {
        Intent(this, AccelerateScanAndListActivity::class.java).apply {
            putExtra("accelerate_from", -1)
            putExtra("extra_new_from", 1014)
            startActivity(this)
        }
        finish()
    }
}
