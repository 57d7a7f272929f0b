/*
 * A full-screen paid-membership page that hosts NewVipView3. Launcher.launch starts it, and
 * initData reads the launch extras back. init counts in preferences how many times the screen was
 * opened on the current calendar day. onVipPayFinish is reached from the back key and from the
 * view's callback, and it uses that count to choose between finishing and showing VipBackDialog.
 * Every view lookup goes through getCachedView.
 */
package com.cylerix.android.keepbooster.ui.vip

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import g.b.a.strings.StringHelper
import com.android.pelrivik.baseui.BaseActivity
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.ui.dialog.VipBackDialog
import com.cylerix.android.keepbooster.util.UserDataSync
import com.pelrivik.android.base.common.UserManager
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.PreferenceHelper
import java.util.Calendar
import java.util.HashMap
import androidx.constraintlayout.motion.widget.checkAndReleaseDialogs

class VipActivity : BaseActivity(), BaseVipView.OnVipCallBack {

    private var dialog: VipBackDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_vip_show
    }

    override fun initViews() {

    }

    override fun onVipClose() {
        finish()
    }

    override fun onVipPayFinish() {
        // When a cached state exists and DeviceUtils.isThrottledWall5s() holds, a stored flag is
        // read. Otherwise membership is computed as memberlevel > 0, false when there is no user
        // model.
        val isPay = if (DeviceUtils.getCachedVipState() != null && DeviceUtils.isThrottledWall5s()) StringHelper.readFlag() else StringHelper.setFlagAndRead(UserManager.getUserModel()?.run { memberlevel > 0 } == true)
        if (!isPay) {
            val openTodayCount = PreferenceHelper.getInstance().getInt("open_vipactivity_count_today", 0)
            // Only a count of exactly 1 offers the dialog. For example, on the first open today
            // the count is 1, so the dialog shows and the count becomes 2; the next call the same
            // day finishes instead.
            if (1 == openTodayCount) {
                if (dialog == null) {
                    dialog = VipBackDialog()
                }
                // The dialog may already have been created here, but it is never shown once the
                // activity is finishing.
                if (isFinishing) {
                    return
                }
                dialog?.setOnVipBackDialogCallBack(object : VipBackDialog.OnVipBackDialogCallBack {
                    // Choosing membership in the dialog keeps this screen open and switches the
                    // view out of experience mode.
                    override fun onVipClick() {
                        (getCachedView(R.id.new_vipview3) as NewVipView3?)?.setIsExperience(false)
                    }

                    override fun onBackClick() {
                        finish()
                    }

                })
                val fragmentManager = supportFragmentManager
                if (fragmentManager != null) {
                    dialog?.showDialog(fragmentManager, "")
                    // The count is raised only when the dialog was actually shown.
                    PreferenceHelper.getInstance()
                            .putInt("open_vipactivity_count_today", openTodayCount + 1)
                }
            } else {
                finish()
            }
        } else {
            finish()
        }
    }

    /**
     * Does not call super, so leaving is decided by onVipPayFinish and may show the dialog
     * instead.
     */
    override fun onBackPressed() {
        onVipPayFinish()
    }

    override fun onResume() {
        super.onResume()
        // The user level is synced only when refreshMemberState(true) reports true.
        if ((getCachedView(R.id.new_vipview3) as NewVipView3?)?.refreshMemberState(true) == true) {
            UserDataSync.syncUserLevel(true)
        }
    }

    override fun onStop() {
        super.onStop()
        // Dialogs are released only when the activity is really leaving, not when it is merely put
        // in the background.
        if (isFinishing) {
            try {
                checkAndReleaseDialogs(dialog)
                getCachedView(R.id.new_vipview3) as NewVipView3?
            } catch (e: Throwable) {

            }
        }
    }

    override fun initPresenter() {
    }

    override fun initData() {
        val type = intent?.getIntExtra("type", 0) ?: 0
        val propertyId = intent?.getStringExtra("property_id")
        intent?.getBooleanExtra("is_go_svip", false)
        val isOnlyShowSVip = intent?.getBooleanExtra("isOnlyShowSVip", false) ?: false

        // The event is logged only when a source was passed; UpdateVipView's "More-Top" gives
        // "Location=More-Top".
        if (propertyId != null) {
            // PV piont
            EventStatistics.onEvent("Sum_Vip_Show", "Location=$propertyId")
        }

        (getCachedView(R.id.new_vipview3) as NewVipView3?)?.setup(this, null, type, propertyId, this, isOnlyShowSVip)
    }


    override fun init(savedInstanceState: Bundle?) {
        // A stored time of 0 falls in a different year from now, so the first launch ever resets
        // the count to 1.
        val lastOpenTime = PreferenceHelper.getInstance().getLong("open_vipactivity_time", 0L)
        val cal = Calendar.getInstance()
        val calNow = Calendar.getInstance()
        cal.timeInMillis = lastOpenTime
        calNow.timeInMillis = System.currentTimeMillis()
        val lastYear = cal.get(Calendar.YEAR)
        val currentYear = calNow.get(Calendar.YEAR)
        val lastDay = cal.get(Calendar.DAY_OF_YEAR)
        val currentDay = calNow.get(Calendar.DAY_OF_YEAR)
        // Year and day-of-year must both match. The same day-of-year in an earlier year counts as
        // a new day.
        if (lastYear == currentYear && lastDay == currentDay) {
            val openTodayCount = PreferenceHelper.getInstance().getInt("open_vipactivity_count_today", 0)
            PreferenceHelper.getInstance().putInt("open_vipactivity_count_today", openTodayCount + 1)
        } else {
            PreferenceHelper.getInstance().putInt("open_vipactivity_count_today", 1)
        }
        // Saved after the comparison, so the next launch compares against this one.
        PreferenceHelper.getInstance().putLong("open_vipactivity_time", System.currentTimeMillis())
        setStatusBarColor(R.color.transparent)
        com.blankj.utilcode.util.BarUtils.setStatusBarLightMode(this, false)

        initWindow()
    }

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Lookups that return null are stored as null and tried again on the next call, because a null
     * entry is treated as a miss.
     */
    fun getCachedView(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view: View? = viewCache!![resId]
        if (view == null) {
            view = findViewById(resId)
            viewCache!![resId] = view
        }
        return view
    }

    companion object Launcher {

        /**
         * Builds an explicit intent carrying the four extras that initData reads, and then applies
         * the bottom slide-in transition, which needs an Activity.
         */
        fun launch(context: Activity, type: Int = 0, propertyId: String? = null, isGoSvip:Boolean = false,isOnlyShowSVip:Boolean = false) {
            Intent().run {
                setClass(context, VipActivity::class.java)
                putExtra("type", type)
                putExtra("is_go_svip", isGoSvip)
                putExtra("property_id", propertyId)
                putExtra("isOnlyShowSVip",isOnlyShowSVip)
                context.startActivity(this)
                context.overridePendingTransition(R.anim.anim_bottom_in, R.anim.scale_out)
            }
        }
    }

}
