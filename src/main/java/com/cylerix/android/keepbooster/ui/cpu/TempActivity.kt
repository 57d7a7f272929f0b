/*
 * Shows the device's current CPU temperature and, when cooling is allowed, a row of icons for apps
 * that are running or were recently used, before sending the user on to the scan-and-list screen.
 * When initView runs, it reads extras from the launching intent and formats the temperature. It
 * then chooses between two panels based on CpuCoolingStatus.canCool(). In the cooling panel,
 * package names are gathered on the IO dispatcher and icons are filled in on the main thread,
 * after which a native ad is requested through showNativeView. The ad handle and its fade animator
 * are kept in fields so the pause, resume and stop callbacks can pause, resume or release them.
 */
package com.cylerix.android.keepbooster.ui.cpu

import android.animation.Animator
import com.cylerix.android.keepbooster.util.getRunningPackages
import com.cylerix.android.keepbooster.util.getRecentUsedPackages
import com.cylerix.android.keepbooster.util.PermissionUtils
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope

import com.android.pelrivik.baseui.utils.onPause
import com.android.pelrivik.baseui.utils.onResume
import com.android.pelrivik.baseui.utils.release
import com.android.pelrivik.ad.showNativeAdWithLayout
import com.android.pelrivik.baseui.BaseActivity
import com.android.pelrivik.baseui.widget.CommonAdContainerView
import com.android.pelrivik.baseui.widget.SemiBoldTextView
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.CpuCoolingStatus
import com.cylerix.android.keepbooster.data.CpuTemperature
import com.cylerix.android.keepbooster.receiver.AppInstallReceiver
import com.cylerix.android.keepbooster.util.TemperatureFormatter
import com.fenrovio.android.multi.ad.view.show.AdShow
import com.pelrivik.android.base.utils.ClickUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Layout, title bar and lifecycle hooks come from BaseActivity. The class does its setup in
 * initView and initListener, leaving injectorCompontent and initData empty.
 */
class TempActivity(): BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_temp
    }

    /**
     * Stays null until the native ad's trailing block in showNativeView builds the fade-in
     * animator, so every lifecycle use goes through a safe call.
     */
    private var mAdAnimator: ObjectAnimator? = null
    /**
     * True only when PermissionUtils.getUsageStatsPermissions returns an empty list. It decides
     * whether the icon row is built from recently used packages or from running packages.
     */
    private var mHasPermission  = false
    /**
     * Holds the number of entries in the missing-permission list. It is not read here, only
     * forwarded to CPUScanAndListActivity as "intent_skipperm".
     */
    private var mSkipPerm = 0;


    override fun injectorCompontent() {
    }
    override fun initData() {
    }
    /**
     * Copied from the "cpu_cooling_from" extra (0 when absent) and passed on unchanged when the
     * user continues to the scan screen.
     */
    private var from = 0
    /**
     * Runs once while the activity is created. It handles the title bar, the intent extras and the
     * temperature text, then starts the background package lookup only on the canCool path.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Logged on every creation, including re-creation after a configuration change, because it
        // sits in initView rather than behind a saved-state check.
        EventStatistics.logEvent2("TempMon_Main_Show")

        hideShadow()
        addStatusBarView()
        // 设置标题文字和颜色
        setStatusBarBackground(R.color.temp_title_bar)
        setTitleBarBackgroundRes(R.color.temp_title_bar)
        titleBarView?.setSubPageTitle(R.string.temp_title)
        // Both values default when the extra is missing: 0 for the origin and -1 for nextInt. They
        // are stored only so toCPUScanAndListActivity can forward them.
        from = intent.getIntExtra("cpu_cooling_from",0)
        nextInt = intent.getIntExtra("intent_key_nextint",-1)

        // A missing extra becomes an empty string, so the usage event is skipped both for an
        // absent extra and for an explicitly empty one.
        val fromstr = intent.getStringExtra("cpu_cooling_intent_from") ?: ""
        if (!TextUtils.isEmpty(fromstr)) {
            EventStatistics.onEvent("Sum_CpuCool_Use", "From=$fromstr")
        }
        // Nothing is written if the layout has no tv_temp, because of the safe call. The number is
        // converted only when the user's unit is not Celsius.
        findViewById<SemiBoldTextView>(R.id.tv_temp)?.let {
            val temperature:Double = CpuTemperature.getTemperature()
            // String.format with "%.1f" rounds to one decimal using the default locale, so 36.66
            // gives "36.7", or "36,7" in locales that use a decimal comma. The unit string is then
            // appended with no space between.
            val prefixStr = String.format("%.1f", if (!TemperatureFormatter.isCelsius(this)) {
                TemperatureFormatter.celsiusToFahrenheit(temperature)
            } else {
                temperature
            })
            val unit = TemperatureFormatter.getTemperatureUnit(this)
            it.text = "${prefixStr}$unit"
        }
        // On this path the clickable app panel is visible, while the ad container and the
        // alternative panel are hidden. The ad container only appears later through
        // showNativeView.
        if (CpuCoolingStatus.canCool()) {
            findViewById<TextView>(R.id.tv_tip_default)?.setText(R.string.temp_tip_default)
            findViewById<ConstraintLayout>(R.id.cl_app)?.visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.common_ad_container_view)?.visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.cl_app_best)?.visibility = View.GONE

            // The list holds missing usage-stats permissions. Its size feeds both mHasPermission
            // and mSkipPerm, so both fields are set before the coroutine reads them.
            val list = PermissionUtils.getUsageStatsPermissions(this)
            mHasPermission = list.size == 0
            mSkipPerm = list.size
            // lifecycleScope cancels this coroutine when the activity is destroyed, so the
            // main-thread block below does not run against a dead activity once cancellation has
            // taken effect.
            lifecycleScope.launch(Dispatchers.IO) {
                var packageList: List<String>
                // Recently used packages are not capped here. Only the running-packages fallback
                // is trimmed to twenty below.
                if (mHasPermission) {
                    packageList =
                        getRecentUsedPackages(this@TempActivity, 1).toMutableList()
                } else {
                    packageList = getRunningPackages(this@TempActivity).toMutableList()
                    // Keeps at most the first twenty running packages. For example, 35 packages
                    // become entries 0 to 19, which also caps the count shown in the title at 20
                    // on this path.
                    if (packageList.size >= 20) {
                        packageList = packageList.subList(0, 20)

                    }
                }

                // Icon lookup and every view change happen on the main thread. Only the package
                // query above runs on IO.
                withContext(Dispatchers.Main) {
                    var appIconList = ArrayList<Drawable>()
                    // Packages whose icon lookup returns null are dropped. If 20 packages are
                    // found and 3 have no icon, size is 17, and that is the number shown in the
                    // title.
                    packageList.forEach {
                        val appDrawable =
                            AppInstallReceiver.getAppIcon(it)
                        if (appDrawable != null) {
                            appIconList.add(appDrawable)
                        }
                    }

                    val size = appIconList.size
                    // The title uses the full icon count, not the six that fit in the row. With 17
                    // icons the text is formatted with "17".
                    findViewById<TextView>(R.id.tv_app_icon_title)?.text =
                        getString(R.string.temp_text, size.toString())
                    // There are only six image slots, iv_app_icon_0 to iv_app_icon_5, so at most
                    // the first six icons are ever bound.
                    val tempAppIconList = appIconList.take(6)

                    // Each branch binds the first min(size, 6) slots and sets the rest to
                    // INVISIBLE rather than GONE, so the row keeps its width and the shown icons
                    // stay in place.
                    when (size) {
                        0 -> {
                            // no icons found: the icon row is left unchanged
                        }

                        // One icon: slot 0 shows it, and slots 1 to 5 are hidden. The tv_count
                        // badge is not touched in the branches for sizes 1 to 5, so it keeps its
                        // layout state.
                        1 -> {
                            if (tempAppIconList.size > 0) {
                                findViewById<ImageView>(R.id.iv_app_icon_0)?.visibility =
                                    View.VISIBLE
                                findViewById<ImageView>(R.id.iv_app_icon_0)?.setImageDrawable(
                                    tempAppIconList.get(
                                        0
                                    )
                                )
                            } else {
                                findViewById<ImageView>(R.id.iv_app_icon_0)?.visibility =
                                    View.INVISIBLE
                            }
                            findViewById<ImageView>(R.id.iv_app_icon_1)?.visibility =
                                View.INVISIBLE
                            findViewById<ImageView>(R.id.iv_app_icon_2)?.visibility =
                                View.INVISIBLE
                            findViewById<ImageView>(R.id.iv_app_icon_3)?.visibility =
                                View.INVISIBLE
                            findViewById<ImageView>(R.id.iv_app_icon_4)?.visibility =
                                View.INVISIBLE
                            findViewById<ImageView>(R.id.iv_app_icon_5)?.visibility =
                                View.INVISIBLE
                        }

                        // Two icons fill slots 0 and 1. Slots 2 to 5 become invisible.
                        2 -> {
                            if (tempAppIconList.size > 0) {
                                findViewById<ImageView>(R.id.iv_app_icon_0)?.visibility =
                                    View.VISIBLE
                                findViewById<ImageView>(R.id.iv_app_icon_0)?.setImageDrawable(
                                    tempAppIconList.get(
                                        0
                                    )
                                )
                            } else {
                                findViewById<ImageView>(R.id.iv_app_icon_0)?.visibility =
                                    View.INVISIBLE
                            }
                            if (tempAppIconList.size > 1) {
                                findViewById<ImageView>(R.id.iv_app_icon_1)?.visibility =
                                    View.VISIBLE
                                findViewById<ImageView>(R.id.iv_app_icon_1)?.setImageDrawable(
                                    tempAppIconList.get(
                                        1
                                    )
                                )
                            } else {
                                findViewById<ImageView>(R.id.iv_app_icon_1)?.visibility =
                                    View.INVISIBLE
                            }
                            findViewById<ImageView>(R.id.iv_app_icon_2)?.visibility =
                                View.INVISIBLE
                            findViewById<ImageView>(R.id.iv_app_icon_3)?.visibility =
                                View.INVISIBLE
                            findViewById<ImageView>(R.id.iv_app_icon_4)?.visibility =
                                View.INVISIBLE
                            findViewById<ImageView>(R.id.iv_app_icon_5)?.visibility =
                                View.INVISIBLE
                        }

                        // Three icons fill slots 0 to 2. Slots 3 to 5 become invisible.
                        3 -> {
                            if (tempAppIconList.size > 0) {
                                findViewById<ImageView>(R.id.iv_app_icon_0)?.visibility =
                                    View.VISIBLE
                                findViewById<ImageView>(R.id.iv_app_icon_0)?.setImageDrawable(
                                    tempAppIconList.get(
                                        0
                                    )
                                )
                            } else {
                                findViewById<ImageView>(R.id.iv_app_icon_0)?.visibility =
                                    View.INVISIBLE
                            }
                            if (tempAppIconList.size > 1) {
                                findViewById<ImageView>(R.id.iv_app_icon_1)?.visibility =
                                    View.VISIBLE
                                findViewById<ImageView>(R.id.iv_app_icon_1)?.setImageDrawable(
                                    tempAppIconList.get(
                                        1
                                    )
                                )
                            } else {
                                findViewById<ImageView>(R.id.iv_app_icon_1)?.visibility =
                                    View.INVISIBLE
                            }
                            if (tempAppIconList.size > 2) {
                                findViewById<ImageView>(R.id.iv_app_icon_2)?.visibility =
                                    View.VISIBLE
                                findViewById<ImageView>(R.id.iv_app_icon_2)?.setImageDrawable(
                                    tempAppIconList.get(
                                        2
                                    )
                                )
                            } else {
                                findViewById<ImageView>(R.id.iv_app_icon_2)?.visibility =
                                    View.INVISIBLE
                            }
                            findViewById<ImageView>(R.id.iv_app_icon_3)?.visibility =
                                View.INVISIBLE
                            findViewById<ImageView>(R.id.iv_app_icon_4)?.visibility =
                                View.INVISIBLE
                            findViewById<ImageView>(R.id.iv_app_icon_5)?.visibility =
                                View.INVISIBLE
                        }

                        // Four icons fill slots 0 to 3. Slots 4 and 5 become invisible.
                        4 -> {
                            if (tempAppIconList.size > 0) {
                                findViewById<ImageView>(R.id.iv_app_icon_0)?.visibility =
                                    View.VISIBLE
                                findViewById<ImageView>(R.id.iv_app_icon_0)?.setImageDrawable(
                                    tempAppIconList.get(
                                        0
                                    )
                                )
                            } else {
                                findViewById<ImageView>(R.id.iv_app_icon_0)?.visibility =
                                    View.INVISIBLE
                            }
                            if (tempAppIconList.size > 1) {
                                findViewById<ImageView>(R.id.iv_app_icon_1)?.visibility =
                                    View.VISIBLE
                                findViewById<ImageView>(R.id.iv_app_icon_1)?.setImageDrawable(
                                    tempAppIconList.get(
                                        1
                                    )
                                )
                            } else {
                                findViewById<ImageView>(R.id.iv_app_icon_1)?.visibility =
                                    View.INVISIBLE
                            }
                            if (tempAppIconList.size > 2) {
                                findViewById<ImageView>(R.id.iv_app_icon_2)?.visibility =
                                    View.VISIBLE
                                findViewById<ImageView>(R.id.iv_app_icon_2)?.setImageDrawable(
                                    tempAppIconList.get(
                                        2
                                    )
                                )
                            } else {
                                findViewById<ImageView>(R.id.iv_app_icon_2)?.visibility =
                                    View.INVISIBLE
                            }
                            if (tempAppIconList.size > 3) {
                                findViewById<ImageView>(R.id.iv_app_icon_3)?.visibility =
                                    View.VISIBLE
                                findViewById<ImageView>(R.id.iv_app_icon_3)?.setImageDrawable(
                                    tempAppIconList.get(
                                        3
                                    )
                                )
                            } else {
                                findViewById<ImageView>(R.id.iv_app_icon_3)?.visibility =
                                    View.INVISIBLE
                            }
                            findViewById<ImageView>(R.id.iv_app_icon_4)?.visibility =
                                View.INVISIBLE
                            findViewById<ImageView>(R.id.iv_app_icon_5)?.visibility =
                                View.INVISIBLE
                        }

                        // Five icons fill slots 0 to 4. Only slot 5 is hidden.
                        5 -> {
                            if (tempAppIconList.size > 0) {
                                findViewById<ImageView>(R.id.iv_app_icon_0)?.visibility =
                                    View.VISIBLE
                                findViewById<ImageView>(R.id.iv_app_icon_0)?.setImageDrawable(
                                    tempAppIconList.get(
                                        0
                                    )
                                )
                            } else {
                                findViewById<ImageView>(R.id.iv_app_icon_0)?.visibility =
                                    View.INVISIBLE
                            }
                            if (tempAppIconList.size > 1) {
                                findViewById<ImageView>(R.id.iv_app_icon_1)?.visibility =
                                    View.VISIBLE
                                findViewById<ImageView>(R.id.iv_app_icon_1)?.setImageDrawable(
                                    tempAppIconList.get(
                                        1
                                    )
                                )
                            } else {
                                findViewById<ImageView>(R.id.iv_app_icon_1)?.visibility =
                                    View.INVISIBLE
                            }
                            if (tempAppIconList.size > 2) {
                                findViewById<ImageView>(R.id.iv_app_icon_2)?.visibility =
                                    View.VISIBLE
                                findViewById<ImageView>(R.id.iv_app_icon_2)?.setImageDrawable(
                                    tempAppIconList.get(
                                        2
                                    )
                                )
                            } else {
                                findViewById<ImageView>(R.id.iv_app_icon_2)?.visibility =
                                    View.INVISIBLE
                            }
                            if (tempAppIconList.size > 3) {
                                findViewById<ImageView>(R.id.iv_app_icon_3)?.visibility =
                                    View.VISIBLE
                                findViewById<ImageView>(R.id.iv_app_icon_3)?.setImageDrawable(
                                    tempAppIconList.get(
                                        3
                                    )
                                )
                            } else {
                                findViewById<ImageView>(R.id.iv_app_icon_3)?.visibility =
                                    View.INVISIBLE
                            }
                            if (tempAppIconList.size > 4) {
                                findViewById<ImageView>(R.id.iv_app_icon_4)?.visibility =
                                    View.VISIBLE
                                findViewById<ImageView>(R.id.iv_app_icon_4)?.setImageDrawable(
                                    tempAppIconList.get(
                                        4
                                    )
                                )
                            } else {
                                findViewById<ImageView>(R.id.iv_app_icon_4)?.visibility =
                                    View.INVISIBLE
                            }
                            findViewById<ImageView>(R.id.iv_app_icon_5)?.visibility =
                                View.INVISIBLE
                        }

                        else -> {
                            // Six or more icons: tempAppIconList then holds exactly six, so each
                            // slot check below selects the visible case.
                            if (tempAppIconList.size > 0) {
                                findViewById<ImageView>(R.id.iv_app_icon_0)?.visibility =
                                    View.VISIBLE
                                findViewById<ImageView>(R.id.iv_app_icon_0)?.setImageDrawable(
                                    tempAppIconList.get(
                                        0
                                    )
                                )
                            } else {
                                findViewById<ImageView>(R.id.iv_app_icon_0)?.visibility =
                                    View.INVISIBLE
                            }
                            if (tempAppIconList.size > 1) {
                                findViewById<ImageView>(R.id.iv_app_icon_1)?.visibility =
                                    View.VISIBLE
                                findViewById<ImageView>(R.id.iv_app_icon_1)?.setImageDrawable(
                                    tempAppIconList.get(
                                        1
                                    )
                                )
                            } else {
                                findViewById<ImageView>(R.id.iv_app_icon_1)?.visibility =
                                    View.INVISIBLE
                            }
                            if (tempAppIconList.size > 2) {
                                findViewById<ImageView>(R.id.iv_app_icon_2)?.visibility =
                                    View.VISIBLE
                                findViewById<ImageView>(R.id.iv_app_icon_2)?.setImageDrawable(
                                    tempAppIconList.get(
                                        2
                                    )
                                )
                            } else {
                                findViewById<ImageView>(R.id.iv_app_icon_2)?.visibility =
                                    View.INVISIBLE
                            }
                            if (tempAppIconList.size > 3) {
                                findViewById<ImageView>(R.id.iv_app_icon_3)?.visibility =
                                    View.VISIBLE
                                findViewById<ImageView>(R.id.iv_app_icon_3)?.setImageDrawable(
                                    tempAppIconList.get(
                                        3
                                    )
                                )
                            } else {
                                findViewById<ImageView>(R.id.iv_app_icon_3)?.visibility =
                                    View.INVISIBLE
                            }
                            if (tempAppIconList.size > 4) {
                                findViewById<ImageView>(R.id.iv_app_icon_4)?.visibility =
                                    View.VISIBLE
                                findViewById<ImageView>(R.id.iv_app_icon_4)?.setImageDrawable(
                                    tempAppIconList.get(
                                        4
                                    )
                                )
                            } else {
                                findViewById<ImageView>(R.id.iv_app_icon_4)?.visibility =
                                    View.INVISIBLE
                            }
                            // The sixth slot gets an icon, and the tv_count badge is shown
                            // alongside it to show how many more apps there are beyond the ones
                            // displayed.
                            if (tempAppIconList.size > 5) {
                                findViewById<ImageView>(R.id.iv_app_icon_5)?.visibility =
                                    View.VISIBLE
                                findViewById<ImageView>(R.id.iv_app_icon_5)?.setImageDrawable(
                                    tempAppIconList.get(5)
                                )
                                findViewById<SemiBoldTextView>(R.id.tv_count)?.visibility =
                                    View.VISIBLE
                                // The badge subtracts five from the full count. For example, size
                                // 9 gives tempSize 4 and the text "4+", while size 120 gives 115,
                                // which is shown as "99+".
                                val tempSize = size - 5
                                findViewById<SemiBoldTextView>(R.id.tv_count)?.text =
                                    if (tempSize > 99) "99+" else "${tempSize}+"
                            } else {
                                findViewById<ImageView>(R.id.iv_app_icon_5)?.visibility =
                                    View.INVISIBLE
                                findViewById<SemiBoldTextView>(R.id.tv_count)?.visibility =
                                    View.INVISIBLE
                            }

                        }
                    }
                    // The native ad is requested only inside the block passed to
                    // showInsertAdForeground, after the icon row has been filled. It is never
                    // requested on the non-cooling path.
                    showInsertAdForeground {
                        showNativeView()//TempMon_Main_Mix
                    }
                }
            }
        } else {
            // When cooling is not available, the alternative tip and cl_app_best panel are shown.
            // No package lookup runs and no ad is requested, so the ad fields stay null.
            findViewById<TextView>(R.id.tv_tip_default)?.setText(R.string.temp_tip_default_2)
            findViewById<ConstraintLayout>(R.id.cl_app)?.visibility = View.GONE
            findViewById<RelativeLayout>(R.id.common_ad_container_view)?.visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.cl_app_best)?.visibility = View.VISIBLE
        }
    }

    /**
     * Forwards the resume to the fade animator through the imported onResume extension, but only
     * if the ad has loaded and the animator exists.
     */
    override fun onResume() {
        super.onResume()
        mAdAnimator?.let { it.onResume() }
    }

    /**
     * Pauses the fade animator while the activity is not in the foreground. Nothing happens if the
     * ad has not loaded yet.
     */
    override fun onPause() {
        super.onPause()
        mAdAnimator?.let { it.onPause() }
    }

    /**
     * Copied from "intent_key_nextint" (-1 when absent) in initView and forwarded as the same key
     * to the next screen.
     */
    private var nextInt = -1

    /**
     * Both the app panel and the go button lead to the same navigation.
     * ClickUtils.isFastDoubleClick filters rapid repeats so the next activity is not started
     * twice.
     */
    override fun initListener() {
        findViewById<ConstraintLayout>(R.id.cl_app)?.setOnClickListener {
            if (!ClickUtils.isFastDoubleClick()) {
                toCPUScanAndListActivity()
            }
        }
        findViewById<TextView>(R.id.btn_go)?.setOnClickListener {
            if (!ClickUtils.isFastDoubleClick()) {
                toCPUScanAndListActivity()
            }
        }
    }

    /**
     * Holds the handle returned by showNativeAdWithLayout. It is destroyed before a new ad
     * replaces it and when the activity stops for good.
     */
    private var mIDestroyable: AdShow? = null

    /**
     * Clean-up runs only when the activity is finishing or destroyed. An ordinary stop, such as
     * moving to the background, keeps the ad and animator so onResume can carry on.
     */
    override fun onStop() {
        super.onStop()
        if (isFinishingOrDestroyed) {
            mIDestroyable?.destroy()
            mAdAnimator?.let { it.release() }
        }
    }

    /**
     * Forwards mSkipPerm, from and nextInt, then finishes. Back navigation from the scan screen
     * therefore does not return here, and onStop releases the ad as the activity finishes.
     */
    private fun toCPUScanAndListActivity(){//TempMon_Scan_Click
        EventStatistics.logEvent2("TempMon_Scan_Click")
        val intent = Intent(TempActivity@this, CPUScanAndListActivity::class.java)
        intent.putExtra("intent_skipperm",mSkipPerm)
        intent.putExtra("cpu_cooling_from",from)
        intent.putExtra("intent_key_nextint",nextInt)
        startActivity(intent)
        finish()
    }
    /**
     * 显示TempMon_Main_Mix
     */
    fun showNativeView() {
        // Returns without doing anything if the activity is already finishing, so no ad is
        // attached to a closing screen when the request arrives late.
        if (isFinishingOrDestroyed){
            return
        }
        // Any earlier ad handle is destroyed first, so repeated calls keep only one live ad.
        mIDestroyable?.destroy()
        // The container and the divider start hidden. Only the divider is made visible again here,
        // in the trailing block below, and the container is faded in from alpha 0.
        findViewById<CommonAdContainerView>(R.id.common_ad_container_view)?.visibility = View.GONE
        findViewById<View>(R.id.recomDivide)?.visibility = View.GONE
        // The ad is requested with the container's layoutAd, the container itself and the
        // placement name "TempMon_Main_Mix". The trailing block is where the divider is revealed
        // and the animation is built.
        mIDestroyable = showNativeAdWithLayout(
            findViewById<CommonAdContainerView>(R.id.common_ad_container_view)?.layoutAd,
            findViewById(R.id.common_ad_container_view),
            "TempMon_Main_Mix"

        ) {
            findViewById<View>(R.id.recomDivide)?.visibility = View.VISIBLE
            val view = findViewById<CommonAdContainerView>(R.id.common_ad_container_view)
            // The container fades from alpha 0 to 1 over 500 ms. If the container is missing,
            // mAdAnimator becomes null and the safe calls that follow do nothing.
            mAdAnimator = view?.let { ObjectAnimator.ofFloat(it, "alpha", 0f, 1f) }
            mAdAnimator?.duration = 500
            mAdAnimator?.start()
            // The listener is added after start(), but it still receives the end event, because
            // the animation finishes on later frames of the main thread.
            mAdAnimator?.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    // Once the fade ends, the scroll view jumps to the bottom so the ad is in
                    // view. There is no null check on this call, so the layout must contain
                    // nsv_scroll.
                    findViewById<NestedScrollView>(R.id.nsv_scroll)
                        .fullScroll(View.FOCUS_DOWN)
                }
            })
        }
    }


}
