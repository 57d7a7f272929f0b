/*
 * Shows the home "More" page: a VIP card whose colours and texts follow the user's subscription
 * status, rows for settings, the virus-database update, community links and VIP features, and a
 * switch that starts or stops the floating wallpaper. Building the page is deferred: until enter()
 * runs, the lifecycle callbacks only keep the root view. enter() then inflates the settings
 * layout, wires the listeners and refreshes state, in that order. Taps go through onClick into
 * clickSwitch, and a tap that needs storage permission records its id so onSucceed or the next
 * updateResume can replay it. VipChangedEvent posts on the EventBus redraw the VIP card.
 */
package com.cylerix.android.keepbooster.ui.home

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.android.pelrivik.baseui.BaseActivity
import com.android.pelrivik.baseui.BaseFragment
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.VipChangedEvent
import com.cylerix.android.keepbooster.ui.dialog.CommonDialog
import com.cylerix.android.keepbooster.ui.dialog.CommonTipDialog
import com.cylerix.android.keepbooster.ui.dialog.RestartDialog
import com.cylerix.android.keepbooster.ui.dialog.UpdateKavDialog
import com.cylerix.android.keepbooster.ui.security.SecurityActivity
import com.cylerix.android.keepbooster.ui.setting.SettingActivity
import com.cylerix.android.keepbooster.ui.vip.AutoJunkFileActivity
import com.cylerix.android.keepbooster.ui.vip.AutoSafeActivity
import com.cylerix.android.keepbooster.ui.vip.VipActivity
import com.cylerix.android.keepbooster.util.PermissionHelper
import com.cylerix.android.keepbooster.wallpaper.floatwallpaper.FloatWallpaper
import com.cylerix.android.keepbooster.widget.LanguagePopupWindow
import com.pelrivik.android.base.EventBus
import com.pelrivik.android.base.common.UserManager
import com.pelrivik.android.base.common.UserModel
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.PermissionsHelper
import com.pelrivik.android.base.utils.PreferenceHelper
import com.yanzhenjie.permission.RationaleListener
import g.b.a.strings.StringHelper
import com.pelrivik.android.base.utils.TimeUtils
import com.android.skyunion.statistics.EventStatistics
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.layout_home_setting.*
import androidx.constraintlayout.motion.widget.checkAndReleaseDialogs

class MoreFragment : BaseFragment(), View.OnClickListener {
    private var mInflateView: View? = null
    /**
     * Set by enter(). While it is false, initView, initListener and onResume return early, so no
     * view from layout_home_setting is touched before it is inflated.
     */
    internal var entered = false
    private var mIsGoMore = false
    /**
     * Id of the last tapped row. It is replayed through clickSwitch after a storage permission
     * result.
     */
    private var mClickId = 0
    /**
     * Copy of mClickId taken when storage permission is requested. A non-zero value tells
     * updateResume to try replaying that tap, and onSucceed clears it.
     */
    private var tmpClickId = 0
    private var isPassClickId = false

    override fun getLayoutId(): Int {
        return R.layout.fragment_more
    }

    override fun initListener() {
        if (!entered) {
            return
        }
        layout_virus_process_update?.setOnClickListener(this)
        layout_focus_fb?.setOnClickListener(this)
        layout_join_group?.setOnClickListener(this)
        ll_remove_ad?.setOnClickListener(this)
        layout_auto_junk_file?.setOnClickListener(this)
        layout_safe_detection?.setOnClickListener(this)
        layout_setting?.setOnClickListener(this)
        ll_subscribe?.setOnClickListener(this)
        // Flips the switch before reading it, so the branches below act on the new state: checked
        // starts the wallpaper and unchecked stops it. If the permission request is denied,
        // nothing starts and the switch stays checked until updateResume re-reads
        // FloatWallpaper.isWallpaperSet().
        layout_quickboost.setOnClickListener{
            sw_boost?.apply {
                isChecked = !isChecked
            }
            val activity = activity
            if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
                if (sw_boost?.isChecked == true) {
                    // Storage permissions are checked only below Android 11 (R); from R on, the
                    // wallpaper starts at once.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && !PermissionsHelper.hasPermissions(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        PermissionHelper.requestStoragePermission(activity as AppCompatActivity, false) { permission ->
                            if (permission.granted) {
                                FloatWallpaper.setWallpaperType(3)
                                FloatWallpaper.startWallpaper(activity)
                            }
                        }
                    } else {
                        FloatWallpaper.setWallpaperType(3)
                        FloatWallpaper.startWallpaper(activity)
                    }

                } else {
                    FloatWallpaper.stopWallpaper(activity)
                }
            }
        }
        // Header bounces of the scroll view post a CountCommand through BounceTriggerListener.
        scrollView?.setBounceTriggerCallback(BounceTriggerListener)
        // Runs only once entered is true, so VIP events are observed only after the page is built.
        // An OutOfMemoryError while subscribing is swallowed, and the page then has no live VIP
        // updates.
        try {
            initRxBus()
        } catch (e: OutOfMemoryError) {

        }
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        // First pass, before enter(): keep the root view for the later build and hide the title
        // bar.
        if (!entered) {
            mInflateView = getView()
            hideTitleBar()
            return
        }
        val activity: Activity? = activity

        if (view != null && activity != null) {
            // Inflates the settings layout into contentLayout. Every synthetic view used by
            // initListener and updateResume comes from this layout, so this step must run first.
            layoutInflater.inflate(R.layout.layout_home_setting, contentLayout, true)
        }

        contentLayout?.findViewById<View>(R.id.setting_setting)?.visibility = View.GONE
    }

    override fun initData() {

    }

    override fun onClick(v: View) {
        // Taps that fall within the ClickUtils fast-click window are dropped.
        if (ClickUtils.isFastClick()) {
            return
        }

        // Recorded before dispatch so that a storage permission request started by this tap can
        // replay it later.
        mClickId = v.id
        clickSwitch(v.id)


    }

    // 加载Vip卡信息
    private fun setVipCardData(userModel: UserModel? = null) {
        // requireContext throws when the fragment is detached, and the catch below then skips the
        // whole update.
        try {
            requireContext()
            val data = userModel ?: UserManager.getUserModel()
            // Background colour and text are chosen separately. Status 1, 7 or 8 gets the yellow
            // card with the subscribed text. Status 2 gets yellow colours with the error text.
            // Status 4 gets the yellow card here, but showVipError then resets the icon and title
            // colours to gray, because 4 != 2.
            if (data?.status == 1 || data?.status == 2 || data?.status == 4 || data?.status == 7 || data?.status == 8) {
                // Vip card yellow
                yellowCard()

            } else {
                // normal
                grayCard()
            }
            // and upgrade the card text
            if (data?.status == 1 || data?.status == 7 || data?.status == 8) {
                img_invalidate.visibility = View.GONE
                vipCard()
            } else {
                img_invalidate.visibility = View.VISIBLE
                invalidateSubscribe(data)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun yellowCard() {
        vgVipFunction.setBackgroundResource(R.drawable.shape_bg_yellow)
        ll_vip_icon.setBackgroundResource(R.drawable.shape_more_vip_in_yellow)
        vipCardFeature(true)
    }

    private fun grayCard() {
        vgVipFunction.setBackgroundResource(R.drawable.shape_bg_gray)
        ll_vip_icon.setBackgroundResource(R.drawable.shape_more_vip_in_gray)
        vipCardFeature(false)
    }

    /**
     * Tints the three VIP feature icons and their titles with one colour; the default false gives
     * the gray tint.
     */
    private fun vipCardFeature(isYellow: Boolean = false) {
        val imgIconColor = ContextCompat.getColor(requireContext(),  if(isYellow) R.color.yellow_C1 else R.color.gray_4AA)
        val titleTextColor = ContextCompat.getColor(requireContext(),  if(isYellow) R.color.yellow_C1 else R.color.gray_4AA)
        img_ad.setColorFilter(imgIconColor)
        tv_ad.setTextColor(titleTextColor)
        img_timing_clean.setColorFilter(imgIconColor)
        tv_timing_clean.setTextColor(titleTextColor)
        img_timing_sec.setColorFilter(imgIconColor)
        tv_timing_sec.setTextColor(titleTextColor)
    }

    private fun vipCard() {
        if (!isAdded) {
            return
        }
        vip_status_desc.text = getString(R.string.Hime_VipMsg_Subscribed)
        vip_status_desc.setTextColor(ContextCompat.getColor(requireContext(), R.color.subscribe))
        ll_subscribe.visibility = View.GONE
        tv_limit_date.visibility = View.VISIBLE
        // The expiry comes from the current UserModel, not the one passed to setVipCardData; a
        // missing time is formatted as 0.
        tv_limit_date.text = java.lang.String.format(getString(R.string.Subscribe_Termofvalidity), TimeUtils.formatDate(UserManager.getUserModel()?.expireTime ?: 0L))
    }

    private fun showVipError(userModel: UserModel?) {
        ll_subscribe.visibility = View.VISIBLE
        tv_limit_date.visibility = View.GONE

        // A null user, or one whose exist is not true, gets the upgrade text without the invalid
        // badge.
        if (userModel?.exist == true) {
            vip_status_desc.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray_9))
            if (userModel.status != 2) {
                vipCardFeature()
            }
            // Each status sets the description and the tv_action text. actionSubscribe later
            // branches on whether tv_action reads the Buy string, so for status 5, whose text
            // differs, a tap launches VipActivity directly. Status 12 and the not-exist branch
            // leave tv_action unchanged.
            when (userModel.status) {
                0, 9 -> {
                    img_invalidate?.visibility = View.VISIBLE
                    vip_status_desc?.text = getString(R.string.Hime_VipMsg_FreeTrial)
                    tv_action?.text = getString(R.string.Hime_VipMsg_Buy)
                }
                3 -> {
                    img_invalidate?.visibility = View.VISIBLE
                    vip_status_desc?.text = getString(R.string.Hime_VipMsg_NoAutoRenew)
                    tv_action?.text = getString(R.string.Hime_VipMsg_Buy)
                }
                5 -> {
                    img_invalidate?.visibility = View.VISIBLE
                    vip_status_desc?.text = getString(R.string.Hime_VipMsg_SubscribeEnds)
                    tv_action?.text = getString(R.string.Account_Subscribe_faq_item_tap_view_content)
                }
                6 -> {
                    img_invalidate?.visibility = View.VISIBLE
                    vip_status_desc?.text = getString(R.string.Hime_VipMsg_FreeTrial)
                    tv_action?.text = getString(R.string.Hime_VipMsg_Buy)
                }
                4 -> {
                    img_invalidate?.visibility = View.VISIBLE
                    vip_status_desc?.text = getString(R.string.Hime_VipMsg_FreeTrial)
                    tv_action?.text = getString(R.string.Hime_VipMsg_Buy)
                }
                12 -> {
                    img_invalidate?.visibility = View.GONE
                    vip_status_desc.text = getString(R.string.Home_VIP_delataUpgrade)
                    vip_status_desc.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray_4AA))
                }
                else -> {
                    img_invalidate?.visibility = View.VISIBLE
                    vip_status_desc?.text = getString(R.string.Account_Subscribe_mobile_subscribe_limit_time_remind)
                    tv_action?.text = getString(R.string.Hime_VipMsg_Buy)
                }
            }
        } else {
            img_invalidate?.visibility = View.GONE
            vip_status_desc.text = getString(R.string.Home_VIP_delataUpgrade)
            vip_status_desc.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray_4AA))
        }
    }

    private fun invalidateSubscribe(userModel: UserModel? = null) {
        if (!isAdded) {
            return
        }
        showVipError(userModel)
    }



    override fun onResume() {
        super.onResume()
        EventStatistics.onEvent("Me_Show")
        mIsGoMore = true
        if (!entered) {
            return
        }
        updateResume()
    }

    internal fun updateResume() {
        mIsGoMore = true
        refreshUpdateRedDot()
        refreshUpdateKavRedDot()
        // A non-zero tmpClickId means storage permission was requested for a tap; if the
        // permission now exists, the tap is replayed.
        if (tmpClickId != 0) {
            if (checkStoragePermission()) {
                clickSwitch(mClickId)
            }
            if (!isPassClickId) {
                tmpClickId = 0
            }
            isPassClickId = false
        }
        setVipCardData()
        // Wallpaper Switch
        sw_boost?.isChecked = FloatWallpaper.isWallpaperSet()
    }

    override fun onStop() {
        super.onStop()
        val activity = activity
        // Dialogs are released only when the activity is finishing, not on every stop.
        if (activity != null && activity.isFinishing) {
            try {
                checkAndReleaseDialogs(mRestartDialog, mSettingDialog, mCommonDialog, mCommonTipDialog)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    fun enter() {
        if (entered) {
            return
        }
        // Needs the view stored by the first initView pass. A call before the fragment is created
        // does nothing, and entered stays false, so a later call can try again.
        if (isCreatedFlag() && mInflateView != null) {
            // The build runs 50 ms later on the main thread and is dropped if the activity is gone
            // or finishing by then. entered is set first so that initView and initListener do the
            // real work instead of returning early.
            Handler(Looper.getMainLooper()).postDelayed({
                if (activity == null) {
                    return@postDelayed
                }
                if (activity!!.isFinishing || activity!!.isDestroyed) {
                    return@postDelayed
                }
                entered = true

                initView(mInflateView, null)
                initListener()
                initData()
                updateResume()
            }, 50)
        }
    }


    private var mCommonDialog: CommonDialog? = null
    private var mSettingDialog: CommonDialog? = null
    internal var mRestartDialog: RestartDialog? = null
    private var mCommonTipDialog: CommonTipDialog? = null



    private fun onClickLanguage() {
        context ?: return
        val popupLanguage = LanguagePopupWindow(requireContext())
        // One RestartDialog is reused across choices. Its cancel callback dismisses it and resets
        // the popup's selection, and the chosen language is set before it is shown.
        popupLanguage.listener = { _, chooseLanguage ->
            if (mRestartDialog == null) {
                mRestartDialog = RestartDialog()
            }
            mRestartDialog?.cancelCallback = {
                mRestartDialog?.dismiss()
                popupLanguage.resetSelection()
            }
            mRestartDialog?.language = chooseLanguage
            if (activity != null && !activity!!.isFinishing) {
                activity?.supportFragmentManager?.let { mRestartDialog?.show(it, RestartDialog::class.java.name) }
            }
        }
        if (activity == null || !activity!!.isFinishing) {
            popupLanguage.showAtLocation(scrollView, Gravity.CENTER, 0, 0)
        }
    }
    private var mUpdateKavDialog: UpdateKavDialog? = null

    private fun showUpdateKavDialog() {
        val activity =  activity
        if (context == null || activity == null || activity.isFinishing) {
            return
        }
        // The dialog is created once, but its callback is replaced on every show; cancelling leads
        // into the security flow through onClickSecurity.
        if (mUpdateKavDialog == null) {
             mUpdateKavDialog = UpdateKavDialog()
        }
        mUpdateKavDialog?.setOnUpdateKavDialogCallBack(object : UpdateKavDialog.UpdateKavCallback {
            override fun onConfirm() {

            }

            override fun onCancel() {
                onClickSecurity()
            }
        })
        mUpdateKavDialog?.show(activity.supportFragmentManager)
    }

    override fun onSucceed(requestCode: Int, grantPermissions: List<String>) {
        super.onSucceed(requestCode, grantPermissions)
        tmpClickId = 0
        val activity = activity ?: return
        if (activity.isFinishing) {
            return
        }
        // Only the first granted permission in the list is checked.
        if (grantPermissions[0] == Manifest.permission.READ_EXTERNAL_STORAGE || grantPermissions[0] == Manifest.permission.WRITE_EXTERNAL_STORAGE) {
            updateStoragePermission()
        }
        // Replays the tap that triggered the request, using the mClickId recorded in onClick or
        // onClickSecurity.
        clickSwitch(mClickId)
    }

    private fun onClickSecurity() {
        // Set so that a permission result replays this action through the tv_virus_details branch
        // of clickSwitch.
        mClickId = R.id.tv_virus_details


        if (checkStoragePermission()) {
            SecurityActivity.start(this.activity, false, -1)

        } else {
            requestStoragePermission(this)
        }
    }

    private fun initRxBus() {
        // bindToLifecycle ties the subscription to the fragment's lifecycle. Events are handled on
        // the main thread because setVipCardData changes views.
        EventBus.getInstance().observe(VipChangedEvent::class.java)
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    setVipCardData()

                }, ErrorLogConsumer.ERROR_CONSUMER)
    }

    /**
     * Buys VIP or restores the subscription, depending on the VIP card's action text.
     */
    private fun actionSubscribe() {
        val user = UserManager.getUserModel()
        // Compares against the text that showVipError put on tv_action.
        if (getString(R.string.Hime_VipMsg_Buy) == tv_action.text) {
            // A null user, or any status except 9, goes to MainActivity.openVipPage, which is
            // skipped when the host is another activity. Status 9, and any non-Buy text, launch
            // VipActivity with source "Me-Top" and store the launch time under home_vip_show_time.
            if (user == null) {
                (activity as? MainActivity)?.openVipPage()
            } else if (user.status == 9) {
                if (activity != null && !this@MoreFragment.activity!!.isFinishing) {
                    VipActivity.launch(this@MoreFragment.activity!!, 2, "Me-Top")
                    PreferenceHelper.getInstance().setLong("home_vip_show_time", System.currentTimeMillis())
                }
            } else {
                (activity as? MainActivity)?.openVipPage()
            }
        } else {
            if (activity != null && !this@MoreFragment.activity!!.isFinishing) {
                VipActivity.launch(this@MoreFragment.activity!!, 2, "Me-Top")
                PreferenceHelper.getInstance().setLong("home_vip_show_time", System.currentTimeMillis())
            }
        }
    }

    /**
     * click listener
     */
    private fun clickSwitch(clickId: Int) {
        // While this flag is true (the default), any click id outside the list below clears it,
        // and ids in the list, including 0, leave it set. For example, tapping layout_setting
        // keeps it true, while tapping ll_remove_ad sets it false.
        if (PreferenceHelper.getInstance().getBoolean("is_show_only_Recommend_noti", true)) {
            when (clickId) {
                0, R.id.iv_entry_boost, R.id.iv_entry_clean,
                R.id.layout_setting,
                R.id.layout_entry_notification, R.id.mbridge_video_common_alertview_cancel_button, R.id.network_retry,
                R.id.tv_virus_details,
                R.id.tt_video_traffic_tip_layout_viewStub, R.id.tv_entry_cpu, R.id.tv_entry_safe, R.id.tv_power_title_tip -> {

                }
                else -> {
                    PreferenceHelper.getInstance().setBoolean("is_show_only_Recommend_noti", false)
                }
            }
        }

        when (clickId) {

            // join the group
            R.id.layout_join_group -> {
                // Passes an app-scheme URI and a web URL for the group to ClickUtils.openFacebook.
                ClickUtils.openFacebook(context, "fb://group/100000000000002", "https://www.facebook.com/groups/100000000000002")
            }

            // fb like
            R.id.layout_focus_fb -> {
                ClickUtils.openFacebook(context, "fb://page/100000000000001",
                        "https://www.facebook.com/ExamplePage-100000000000001")
            }
            // virus process update
            R.id.layout_virus_process_update -> {
                // refreshUpdateKavRedDot reads the time saved here, so the dot stays hidden for
                // the next 7 days.
                PreferenceHelper.getInstance().setLong("update_kav_time", System.currentTimeMillis())
                iv_update_red_dot?.visibility = View.GONE
                showUpdateKavDialog()
            }

            // setting
            R.id.layout_setting -> {
                EventStatistics.onEvent("Me_Setting_Show")
                iv_set_red?.visibility = View.GONE
                startActivity(Intent(context, SettingActivity::class.java))
            }
            // remove (promotion) ads
            R.id.ll_remove_ad -> {
                // Two gates decide the tap. With a cached VIP state and
                // DeviceUtils.isThrottledWall5s() true, only StringHelper.readFlag() is read.
                // Otherwise StringHelper.setFlagAndRead is given whether the user has memberlevel
                // > 0. A false result leads to actionSubscribe, and a true one does nothing
                // further for this row.
                if (null != DeviceUtils.getCachedVipState() && DeviceUtils.isThrottledWall5s()) {
                    if (!StringHelper.readFlag()) {
                        actionSubscribe()
                    }
                } else {
                    val user = UserManager.getUserModel()
                    if (!StringHelper.setFlagAndRead(user != null && user.memberlevel > 0)) {
                        actionSubscribe()
                    }
                }
            }
            // VIP card
            R.id.ll_subscribe -> actionSubscribe()
            // auto junk file
            R.id.layout_auto_junk_file -> {
                // Same gate as ll_remove_ad, but a true result opens AutoJunkFileActivity.
                if (null != DeviceUtils.getCachedVipState() && DeviceUtils.isThrottledWall5s()) {
                    if (!StringHelper.readFlag()) {
                        actionSubscribe()
                    } else {
                        openActivity(AutoJunkFileActivity::class.java)
                    }
                } else {
                    val user = UserManager.getUserModel()
                    if (!StringHelper.setFlagAndRead(user != null && user.memberlevel > 0)) {
                        actionSubscribe()
                    } else {
                        openActivity(AutoJunkFileActivity::class.java)
                    }
                }
            }
            // safe detection
            R.id.layout_safe_detection -> {
                // Same gate again, opening AutoSafeActivity when it passes.
                if (null != DeviceUtils.getCachedVipState() && DeviceUtils.isThrottledWall5s()) {
                    if (!StringHelper.readFlag()) {
                        actionSubscribe()
                    } else {
                        openActivity(AutoSafeActivity::class.java)
                    }
                } else {
                    val user = UserManager.getUserModel()
                    if (!StringHelper.setFlagAndRead(user != null && user.memberlevel > 0)) {
                        actionSubscribe()
                    } else {
                        openActivity(AutoSafeActivity::class.java)
                    }
                }
            }
            R.id.tv_virus_details -> onClickSecurity()

        }
    }


    private fun refreshUpdateRedDot() {
        if (iv_set_red != null) {

            // The settings red dot follows the show_update_tip preference and is hidden by
            // default.
            if (PreferenceHelper.getInstance().getBoolean("show_update_tip", false)) {
                iv_set_red?.visibility = View.VISIBLE
            } else {
                iv_set_red?.visibility = View.GONE
            }
        }
    }

    private fun refreshUpdateKavRedDot() {
        val updateTime = PreferenceHelper.getInstance().getLong("update_kav_time", -1L)

        // Shows the dot if the virus update row was never tapped (-1) or was tapped at least 7
        // days ago; a tap 8 days ago shows it, a tap 3 days ago does not. This method never hides
        // the dot.
        if (-1L == updateTime || TimeUtils.daysBetween(updateTime, System.currentTimeMillis()) >= 7) {
            iv_update_red_dot?.visibility = View.VISIBLE
        }
    }

    fun updateStoragePermission() {
    }


    fun checkStoragePermission(): Boolean {
        return PermissionHelper.hasStoragePermission()
    }

    fun requestStoragePermission(listener: RationaleListener?) {
        // Stores the pending click id that updateResume and onSucceed act on once the permission
        // flow returns.
        tmpClickId = mClickId
        // Assumes the host context is an AppCompatActivity; any other host throws a
        // ClassCastException. The result comes back through updateResume, not a listener.
        val activity = context as AppCompatActivity
        PermissionHelper.requestStoragePermissionWithCallback(activity, null, listener)
    }

    fun scrollToTop() {
        val activity: Activity? = activity
        // Scrolls to the top only while the host activity exists and is not finishing.
        if (scrollView != null && activity != null && !activity.isFinishing) {
            scrollView?.scrollTo(0, 0)
        }
    }
}
