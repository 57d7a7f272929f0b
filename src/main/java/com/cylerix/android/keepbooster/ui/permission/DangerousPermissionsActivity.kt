/*
 * Shows a full-screen scan overlay above a two-tab pager of permission results, and slides the
 * overlay away once a PermissionChangedEvent reports enabled. initArgs builds the pager and tabs
 * and restores status from saved state; initView and initData start the scan visuals and subscribe
 * to the event only while status is STATUS_SCANNING. On an enabled event, startAnimation pauses
 * the scan views, moves the overlay up by the screen height while fading it, and on end sets
 * status to 1, hides the overlay and asks for an interstitial ad. Saving status keeps a recreated
 * activity from replaying a finished scan, and finish clears DangerousPermissionsCache.
 */
package com.cylerix.android.keepbooster.ui.permission

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.android.pelrivik.ad.InnovaAdUtil
import com.android.pelrivik.baseui.BaseActivity
import com.android.pelrivik.baseui.utils.onPause
import com.android.pelrivik.baseui.utils.onResume
import com.android.pelrivik.baseui.utils.release
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.adapter.PermissionPagerAdapter
import com.cylerix.android.keepbooster.command.PermissionChangedEvent
import com.cylerix.android.keepbooster.util.ResultCallback
import com.cylerix.android.keepbooster.util.PermissionUtils
import com.cylerix.android.keepbooster.util.TodayUseFunctionUtils
import com.pelrivik.android.base.utils.PreferenceHelper
import com.pelrivik.android.base.utils.DeviceUtils
import kotlinx.android.synthetic.main.act_dangerous_permissions.*
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DangerousPermissionsActivity : BaseActivity(), ViewPager.OnPageChangeListener {

    /**
     * STATUS_SCANNING (0) while the overlay is up, 1 after the slide-out ends; survives recreation
     * through the "dangerouspermissions_status" key.
     */
    private var status = STATUS_SCANNING

    /**
     * Created only by startAnimation, so it stays null until an enabled event arrives and every
     * lifecycle call on it is a safe call.
     */
    private var scanAnimator: ObjectAnimator? = null

    override fun initBaseSettings() {
    }

    override fun getLayoutId(): Int {
        return R.layout.act_dangerous_permissions
    }

    override fun initView() {
        // A restored, finished screen skips the scan visuals so the results show directly.
        if (status != STATUS_SCANNING) {
            return
        }
        trashScanView?.startScanAnimation(applicationContext)
        carouselView?.setCarouselStyle(1)
    }

    override fun initData() {
        // The listener is added before the status check, so the by-app tab event is still logged
        // after a restore.
        viewPager?.addOnPageChangeListener(this)
        if (status != STATUS_SCANNING) {
            return
        }
        // Subscribed only while scanning; a null event or one whose isEnabled() is false does
        // nothing, and errors are ignored.
        PermissionUtils.subscribeRxBus(this, PermissionChangedEvent::class.java, object : ResultCallback<PermissionChangedEvent> {
            override fun onSuccess(data: PermissionChangedEvent?) {
                data?.let {
                    if (it.isEnabled()) {
                        startAnimation(this@DangerousPermissionsActivity)
                    }
                }
            }

            override fun onError(e: Throwable?) {
            }
        })
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {
        // Position 1 is the second tab, titled from titles[1] (by app).
        if (1 == position) {
            EventStatistics.logEvent2("SensitvePermission_ScanResult_ByApp_Show")
        }
    }

    override fun initArgs(savedInstanceState: Bundle?) {
        EventStatistics.logEvent2("Sum_SensitivePermissions_Use")
        initStatusBar()
        hideShadow()
        setSubTitleRes(R.string.web_speed)
        val titles = arrayOf(getString(R.string.home_sensitive_by_system), getString(R.string.home_sensitive_by_app))
        val permissionPagerAdapter = PermissionPagerAdapter(supportFragmentManager)
        viewPager.adapter = permissionPagerAdapter
        // Keeps pages up to two positions away from the current one alive instead of destroying
        // them on a swipe.
        viewPager.offscreenPageLimit = 2
        tab_layout?.setupWithViewPager(viewPager)
        // setupWithViewPager fills the tabs from the adapter; they are cleared and rebuilt so the
        // two titles come from these string resources.
        tab_layout?.removeAllTabs()
        tab_layout?.addTab(tab_layout.newTab().setText(titles[0]))
        tab_layout?.addTab(tab_layout.newTab().setText(titles[1]))

        // A restored finished scan hides the overlay and returns before the first-use flags, the
        // scan-show event and the usage record, so those are written only for a fresh scan.
        if (savedInstanceState != null) {
            status = savedInstanceState.getInt("dangerouspermissions_status", STATUS_SCANNING)
            if (status != STATUS_SCANNING) {
                rl_scan_permission?.visibility = View.GONE
                return
            }
        }

        PreferenceHelper.getInstance().putBoolean("already_open_permission", true)
        PreferenceHelper.getInstance()
            .putBoolean("is_first_to_sensitive_permission", false)
        EventStatistics.logEvent2("SensitvePermission_Scan_Show")
        TodayUseFunctionUtils.recordUse(
            0,
            TodayUseFunctionUtils.UseFunction.SensitivePermissions,
            false
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("dangerouspermissions_status", status)
        super.onSaveInstanceState(outState)
    }

    override fun onPause() {
        super.onPause()
        trashScanView?.pauseAnimators()
        scanAnimator?.onPause()
        // resumeAnimation only pauses the current pass (as FileRecoveryScanView uses it), so
        // startAnimation in onResume continues it; pauseAnimation would end the chain.
        carouselView?.resumeAnimation()
    }

    override fun onResume() {
        super.onResume()
        trashScanView?.stopAnimations()
        scanAnimator?.onResume()
        carouselView?.startAnimation()
    }


    override fun finish() {
        super.finish()
        DangerousPermissionsCache.clear()
    }

    override fun onStop() {
        super.onStop()
        // Release happens only when the activity is going away; on an ordinary stop the animators
        // are kept for onResume.
        if (isFinishingOrDestroyed()) {
            trashScanView?.cancelAnimations()
            scanAnimator?.release()
            carouselView?.release()
        }
    }

    /**
     * activity is always this activity; it is used for the screen height, the finishing check and
     * the ad call.
     */
    private fun startAnimation(activity: DangerousPermissionsActivity) {
        trashScanView?.pauseAnimations()
        carouselView?.pauseAnimation()
        // Bitmaps are recycled 1.5 s later, after the 1 s slide-out has had time to finish;
        // lifecycleScope cancels this if the activity is destroyed first.
        lifecycleScope.launch {
            delay(1500)
            carouselView?.recycleBitmaps()
        }

        // Example: on a 2000 px tall screen, translationY runs 0 to -2000 while alpha runs 1 to 0,
        // linearly over 1000 ms.
        val holder = PropertyValuesHolder
            .ofFloat("translationY", 0f, -DeviceUtils.getScreenHeight(activity).toFloat())
        val holder2 = PropertyValuesHolder.ofFloat("alpha", 1f, 0f)
        // Null when rl_scan_permission is absent; then the listener, start and the status change
        // never happen.
        scanAnimator = rl_scan_permission?.let {
            ObjectAnimator.ofPropertyValuesHolder(
                it,
                holder,
                holder2
            )
        }
        scanAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // The animation can end after the user has left; the event, status change and ad
                // are skipped then.
                if (activity.isFinishingOrDestroyed()) return
                EventStatistics.logEvent2("SensitvePermission_ScanResult_Show")
                // scan finished, the result pages are shown
                status = 1
                rl_scan_permission?.visibility = View.GONE
                // The interstitial request is handed as a block to showInsertAdForeground rather
                // than called directly.
                activity.showInsertAdForeground {
                    InnovaAdUtil.instance.showInterstitialAd(
                        activity,
                        "SensitvePermission_Scan_Insert"
                    )
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        scanAnimator?.interpolator = LinearInterpolator()
        scanAnimator?.duration = 1000
        scanAnimator?.start()
    }

    companion object {
        /**
         * Only the scanning state has a constant; the finished state is the literal 1 set in
         * onAnimationEnd.
         */
        const val STATUS_SCANNING = 0
    }
}
