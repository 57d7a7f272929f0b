/*
 * Shows the "Me" tab: a VIP status card, feature rows (auto junk cleaning, auto safe detection, ad
 * removal, settings, community links) and a quick-boost switch that starts or stops
 * FloatWallpaper. Setup is two-phase: the first initView only caches the root view and posts
 * DeferredSetupTask 50 ms later, which sets `initialized`, re-enters initView to inflate the
 * revised layout, then calls initListener and refreshBadgeAndSwitch; before that, initListener and
 * the refresh in onResume return early. Clicks pass from onClick to dispatchItemClick, which gates
 * VIP-only rows and falls back to handleVipAction. lastActionId and pendingActionId together let a
 * click that needs storage permission be replayed after the grant. VIP views refresh on resume and
 * whenever an EmptyHolder event is posted.
 */
package com.cylerix.android.keepbooster.ui.home

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.android.pelrivik.baseui.BaseActivity
import com.android.pelrivik.baseui.BaseFragment
import androidx.constraintlayout.motion.widget.onDialogDismissAllowingStateLoss
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.command.CountCommand
import com.cylerix.android.keepbooster.data.EmptyHolder
import com.cylerix.android.keepbooster.ui.security.SecurityActivity
import com.cylerix.android.keepbooster.ui.setting.SettingActivity
import com.cylerix.android.keepbooster.ui.vip.AutoJunkFileActivity
import com.cylerix.android.keepbooster.ui.vip.AutoSafeActivity
import com.cylerix.android.keepbooster.ui.vip.VipActivity
import com.cylerix.android.keepbooster.util.PermissionHelper
import com.cylerix.android.keepbooster.wallpaper.floatwallpaper.FloatWallpaper
import com.cylerix.android.keepbooster.widget.BounceScrollView
import com.pelrivik.android.base.EventBus
import com.pelrivik.android.base.common.UserManager
import com.pelrivik.android.base.common.UserModel
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.PermissionsHelper
import com.pelrivik.android.base.utils.PreferenceHelper
import com.pelrivik.android.base.utils.TimeUtils
import com.tbruyelle.rxpermissions2.Permission
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.FlowableInternalHelper
import g.b.a.strings.StringHelper

/**
 * @description 首页我的界面
 */
class MeFragment : BaseFragment(), View.OnClickListener {

    /**
     * Replayed through dispatchItemClick by onPermissionsGranted and refreshBadgeAndSwitch. An id
     * of 0 has no routing branch and is exempt from the notification flag step, so replaying 0
     * does nothing.
     */
    private var lastActionId = 0 // 当前被点击的view id, 供界面刷新读取
    /**
     * Nonzero only between a storage request from cl_safety_check and the next grant callback or
     * resume. Both paths reset it to 0, so the action is replayed at most once.
     */
    private var pendingActionId = 0 // 等待存储权限授予后再执行的操作
    /**
     * Set true only by DeferredSetupTask. It selects which pass initView runs, and it gates
     * initListener, loadIfVisible and the refresh in onResume.
     */
    private var initialized = false
    /**
     * Captured in the first initView pass. loadIfVisible posts nothing while it is still null.
     */
    private var cachedRootView: View? = null

    override fun getLayoutId(): Int = R.layout.fragment_me

    /**
     * Any call before DeferredSetupTask sets `initialized` returns here. The lookups below
     * therefore run only after the revised layout has been inflated into contentLayout.
     */
    override fun initListener() {
        if (!initialized) return

        view?.findViewById<LinearLayout>(R.id.layout_focus_fb)?.setOnClickListener(this)
        view?.findViewById<LinearLayout>(R.id.layout_join_group)?.setOnClickListener(this)
        view?.findViewById<LinearLayout>(R.id.ll_remove_ad)?.setOnClickListener(this)
        view?.findViewById<LinearLayout>(R.id.layout_auto_junk_file)?.setOnClickListener(this)
        view?.findViewById<LinearLayout>(R.id.layout_safe_detection)?.setOnClickListener(this)
        view?.findViewById<LinearLayout>(R.id.layout_setting)?.setOnClickListener(this)
        view?.findViewById<LinearLayout>(R.id.ll_subscribe)?.setOnClickListener(this)
        // Unlike the `view?.` calls above, requireView() throws if the fragment has no view.
        // Tapping anywhere on the row flips the switch by hand and then acts on its new state.
        requireView().findViewById<LinearLayout>(R.id.layout_quickboost).setOnClickListener {
            val boostSwitch = view?.findViewById<SwitchCompat>(R.id.sw_boost)
            if (boostSwitch != null) {
                // If sw_boost is missing, nothing flips. The check below then sees null, which is
                // not true, so stopWallpaper runs.
                boostSwitch.isChecked = !(view?.findViewById<SwitchCompat>(R.id.sw_boost)?.isChecked ?: false)
            }
            val hostActivity = activity
            // A destroyed or finishing activity skips the start and stop calls, although the
            // switch has already flipped. refreshBadgeAndSwitch later resets the switch from
            // FloatWallpaper.isWallpaperSet().
            if (hostActivity != null && !hostActivity.isDestroyed && !hostActivity.isFinishing) {
                // Starting needs both storage read and write. If either is missing, a request is
                // made instead of starting.
                if (view?.findViewById<SwitchCompat>(R.id.sw_boost)?.isChecked == true) {
                    if (!PermissionsHelper.hasPermissions(
                            hostActivity,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                    ) {
                        // The cast throws ClassCastException if the host is not an
                        // AppCompatActivity. On denial nothing starts and the switch stays checked
                        // until refreshBadgeAndSwitch syncs it on the next resume.
                        PermissionHelper.requestStoragePermission(
                            hostActivity as AppCompatActivity,
                            true,
                            FloatWallpaperPermissionCallback(hostActivity)
                        )
                    } else {
                        // The type is set before the start, in the same order as in
                        // FloatWallpaperPermissionCallback.
                        FloatWallpaper.setWallpaperType(3)
                        FloatWallpaper.startWallpaper(hostActivity)
                    }
                } else {
                    FloatWallpaper.stopWallpaper(hostActivity)
                }
            }
        }
        // The callback is a stateless object, so registering it keeps no reference to this
        // fragment.
        view?.findViewById<BounceScrollView>(R.id.scrollView)?.setBounceTriggerCallback(BounceScrollListener)
        // Each call that passes the initialized guard adds one more lifecycle-bound subscription.
        // An OutOfMemoryError while subscribing is caught, so the listeners set above stay in
        // place. Other throwables propagate.
        try {
            subscribeToEvents()
        } catch (e: OutOfMemoryError) {
        }
    }

    /**
     * Does nothing once initialized, while the fragment is not added, or before initView has
     * cached the root view. DeferredSetupTask checks the activity state again when it runs 50 ms
     * later on the main looper.
     */
    fun loadIfVisible() {
        if (initialized) return
        if (isAdded) {
            val rootView = cachedRootView
            if (rootView != null) {
                Handler(Looper.getMainLooper()).postDelayed(DeferredSetupTask(rootView, this), 50L)
            }
        }
    }

    override fun onRefresh() {
    }

    /**
     * Taps for which ClickUtils.isFastClick() returns true are dropped. The id is stored before
     * dispatch so a permission-gated action can be replayed later.
     */
    override fun onClick(v: View) {
        if (ClickUtils.isFastClick()) return

        lastActionId = v.id
        dispatchItemClick(v.id)
    }

    /**
     * Routes to MainActivity.openVipPage or VipActivity, depending on the label that
     * updateVipStatusView put on tv_action. For status 3, tv_action reads sub_expire and the
     * user's status is not 9, so openVipPage runs. For status 9 the label also matches, so
     * VipActivity opens. For status 5 the label is sub_select_btun, which does not match, so
     * VipActivity opens directly.
     */
    private fun handleVipAction() {
        val user = UserManager.getUser()
        val memberName = getString(R.string.sub_expire)
        val actionTextView = requireView().findViewById<TextView>(R.id.tv_action)
        if (memberName == actionTextView.text) {
            if (user == null) {
                (activity as? MainActivity)?.openVipPage()
            } else {
                if (user.status == 9) {
                    if (activity != null && !(activity?.isFinishing)!!) {
                        // After the launch, home_vip_show_time is stored as the current time in
                        // milliseconds.
                        VipActivity.launch(activity!!, 2, "Me-Top")
                        PreferenceHelper.getInstance().putLong("home_vip_show_time", System.currentTimeMillis())
                    }
                } else {
                    (activity as? MainActivity)?.openVipPage()
                }
            }
        } else if (activity != null && !(activity?.isFinishing)!!) {
            VipActivity.launch(activity!!, 2, "Me-Top")
            PreferenceHelper.getInstance().putLong("home_vip_show_time", System.currentTimeMillis())
        }
    }

    /**
     * Runs in two phases: first it may clear the "is_show_only_Recommend_noti" flag, then it
     * routes the id. Example: tapping ll_subscribe clears the flag, while tapping layout_setting
     * or cl_junk_clean leaves it set.
     */
    private fun dispatchItemClick(id: Int) {
        // 点击以下入口之外的条目时, 取消"仅展示推荐通知"标记
        if (PreferenceHelper.getInstance().getBoolean("is_show_only_Recommend_noti", true)) {
            if (id != 0 &&
                id != R.id.item_noti_manage && id != R.id.layout_setting && id != R.id.permission_manage_entry && id != R.id.vg_noti_clean
            ) {
                when (id) {
                    R.id.cl_junk_clean,
                    R.id.cl_ad_ball,
                    R.id.cl_safety_check,
                    R.id.cl_cpu_cooler,
                    R.id.cl_battery_saver,
                    R.id.cl_deep_scan,
                    -> {
                    }
                    else -> PreferenceHelper.getInstance().putBoolean("is_show_only_Recommend_noti", false)
                }
            }
        }
        // Ids with no branch here, such as cl_junk_clean, do nothing beyond the flag step above.
        when (id) {
            R.id.ll_subscribe -> {
                handleVipAction()
            }
            R.id.layout_setting -> {
            // 设置
                EventStatistics.onEvent("Me_Setting_Show")
                // The badge is hidden only until the next refreshBadgeAndSwitch, which shows it
                // again while show_update_tip is true.
                val ivSettingRed = view?.findViewById<TextView>(R.id.iv_set_red)
                ivSettingRed?.visibility = View.GONE
                startActivity(Intent(context, SettingActivity::class.java))
            }
            R.id.layout_safe_detection -> {
            // 自动安全检测
                val isVip = if (DeviceUtils.getCachedVipState() != null && DeviceUtils.isThrottledWall5s()) {
                    StringHelper.readFlag()
                } else {
                    val user = UserManager.getUser()
                    StringHelper.setFlagAndRead(user != null && user.memberlevel > 0)
                }
                if (isVip) {
                    openActivity(AutoSafeActivity::class.java)
                } else {
                    handleVipAction()
                }
            }
            R.id.cl_safety_check -> {
            // 安全检测, 需要存储权限
                lastActionId = R.id.cl_safety_check
                // lastActionId is set again above because replays call this method directly, not
                // through onClick. Without permission, the id is recorded as pending and the
                // request uses this fragment as listener. Context is cast to both
                // AppCompatActivity and BaseActivity, so the host must be both. After a grant, the
                // replay finds the permission and launches SecurityActivity.
                if (PermissionHelper.hasStoragePermission()) {
                    SecurityActivity.launch(activity)
                } else {
                    pendingActionId = lastActionId
                    PermissionHelper.requestStoragePermissionWithCallback(
                        context as AppCompatActivity,
                        context as BaseActivity,
                        this@MeFragment
                    )
                }
            }
            R.id.layout_auto_junk_file -> {
            // 自动垃圾清理
                val isAutoJunkVip = if (DeviceUtils.getCachedVipState() != null && DeviceUtils.isThrottledWall5s()) {
                    StringHelper.readFlag()
                } else {
                    val user = UserManager.getUser()
                    StringHelper.setFlagAndRead(user != null && user.memberlevel > 0)
                }
                if (isAutoJunkVip) {
                    openActivity(AutoJunkFileActivity::class.java)
                } else {
                    handleVipAction()
                }
            }
            R.id.layout_join_group -> openGroup()
            // Passes an app URI and a web URL for the same page to ClickUtils.openLink.
            R.id.layout_focus_fb -> {
                ClickUtils.openLink(
                    context,
                    "fb://page/1000000000000001",
                    "https://www.facebook.com/example.page"
                )
            }
            R.id.ll_remove_ad -> {
            // 自动去广告
                val isAdFreeVip = if (DeviceUtils.getCachedVipState() != null && DeviceUtils.isThrottledWall5s()) {
                    StringHelper.readFlag()
                } else {
                    val user = UserManager.getUser()
                    StringHelper.setFlagAndRead(user != null && user.memberlevel > 0)
                }
                // VIP users get no action from this row. Only non-VIP users are sent to
                // handleVipAction.
                if (!isAdFreeVip) {
                    handleVipAction()
                }
            }
        }

    }

    /**
     * The first call only captures the root view and starts lazyInit, then returns. The revised
     * layout is inflated into contentLayout on the second call, made from DeferredSetupTask once
     * `initialized` is true.
     */
    override fun initView(view: View?, savedInstanceState: Bundle?) {
        if (!initialized) {
            // Uses the fragment's own view, not the parameter. The parameter is the cached view
            // only on the second call.
            cachedRootView = this.view
            loadIfVisible()
            return
        }

        // Inflates with attach set to true into contentLayout, supplied by BaseFragment. The
        // second pass must run only once per view, or the layout is added again.
        if (activity != null && view != null) {
            layoutInflater.inflate(R.layout.layout_me_revised, contentLayout, true)
        }
        // Whether or not the inflate ran, ll_notification is hidden if present.
        contentLayout?.findViewById<View>(R.id.ll_notification)?.let {
            it.visibility = View.GONE
        }
    }

    private fun openGroup() {
        ClickUtils.openLink(
            context,
            "fb://group/1000000000000002",
            "https://www.facebook.com/groups/1000000000000002"
        )
    }

    /**
     * Refreshes the VIP views whenever an EmptyHolder event is posted,
     * bound to the fragment lifecycle.
     */
    private fun subscribeToEvents() {
        // Works on io and delivers on the main thread, because refreshVipView touches views.
        // RequestMax requests without bound, the completion action is empty, and an error ends the
        // stream, after which events no longer refresh the card. refreshVipView receives the
        // default null model.
        EventBus.getInstance().observe(EmptyHolder::class.java)
            .compose(bindToLifecycle<EmptyHolder>())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ refreshVipView() }, ErrorLogConsumer, Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE)
    }

    /**
     * Called after deferred setup and on each resume once initialized.
     */
    private fun refreshBadgeAndSwitch() {
        view?.findViewById<TextView>(R.id.iv_set_red)?.let {
            // show_update_tip defaults to false, so the settings badge is hidden unless the
            // preference is set.
            if (PreferenceHelper.getInstance().getBoolean("show_update_tip", false)) {
                view?.findViewById<TextView>(R.id.iv_set_red)?.visibility = View.VISIBLE
            } else {
                view?.findViewById<TextView>(R.id.iv_set_red)?.visibility = View.GONE
            }
        }

        // Covers a grant that did not reach onPermissionsGranted, for example one made while the
        // fragment was paused. The pending id is cleared whether or not permission is now held.
        if (pendingActionId != 0) {
            if (PermissionHelper.hasStoragePermission()) {
                dispatchItemClick(lastActionId)
            }
            pendingActionId = 0
        }
        refreshVipView()
        // Brings the switch back in line with the actual wallpaper state, undoing any flip whose
        // start was skipped or denied.
        view?.findViewById<SwitchCompat>(R.id.sw_boost)?.isChecked =
            FloatWallpaper.isWallpaperSet()
    }

    override fun onResume() {
        super.onResume()
        // Me_Show is logged on every resume, even before setup finishes. Only the refresh is
        // gated.
        EventStatistics.onEvent("Me_Show")

        if (!initialized) return
        refreshBadgeAndSwitch()
    }

    override fun onStop() {
        super.onStop()
        // Only when the host is finishing. A host that is not a BaseActivity throws
        // ClassCastException, which the catch below logs.
        activity?.let {
            if (it.isFinishing) {
                try {
                    (it as BaseActivity).onDialogDismissAllowingStateLoss(null, null, null, null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Statuses 1, 2, 4, 7 and 8 get the annual background and white icons; anything else,
     * including a null user, gets the no-VIP look in yellow. Then 1, 7 and 8 show the expiry date,
     * and the rest go to updateVipStatusView. Example: status 4 first gets white icons, then
     * updateVipStatusView recolors them yellow because 4 is not 2. Status 2 stays white.
     */
    private fun refreshVipView(model : UserModel? = null) {
        try {
            // Throws IllegalStateException when detached. The catch below swallows it, so nothing
            // is updated.
            requireContext()
            val data = UserManager.getUser()
            data?.toString()
            if ((data != null && data.status == 1) || (data != null && data.status == 2) || (data != null && data.status == 4) || (data != null && data.status == 7) || (data != null && data.status == 8)) {
                requireView().findViewById<View>(R.id.vgVipFunction).setBackgroundResource(R.drawable.icon_vip_annual_bg)
                requireView().findViewById<LinearLayout>(R.id.ll_vip_icon).setBackgroundResource(R.drawable.icon_vip)
                setIconAndTextColor(
                    ContextCompat.getColor(requireContext(), R.color.white),
                    ContextCompat.getColor(requireContext(), R.color.white)
                )
            } else {
                requireView().findViewById<View>(R.id.vgVipFunction).setBackgroundResource(R.drawable.icon_vip_no_bg)
                requireView().findViewById<LinearLayout>(R.id.ll_vip_icon).setBackgroundResource(R.drawable.icon_vip_no)
                setIconAndTextColor(
                    ContextCompat.getColor(requireContext(), R.color.c_ffcb00),
                    ContextCompat.getColor(requireContext(), R.color.c_ffcb00)
                )
            }
            if ((data != null && data.status == 1) || (data != null && data.status == 7) || (data != null && data.status == 8)) {
                requireView().findViewById<AppCompatImageView>(R.id.img_invalidate).visibility = View.GONE
                showValidUntilDate()
            } else {
                requireView().findViewById<AppCompatImageView>(R.id.img_invalidate).visibility = View.VISIBLE
                updateVipStatusView(data)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Tints three icon and label pairs (ad, timing clean, timing security). Every caller passes
     * the same color for both.
     */
    private fun setIconAndTextColor(iconColor: Int, textColor: Int) {
        requireView().findViewById<AppCompatImageView>(R.id.img_ad)
            .setColorFilter(iconColor)
        requireView().findViewById<TextView>(R.id.tv_ad).setTextColor(
            textColor
        )
        requireView().findViewById<AppCompatImageView>(R.id.img_timing_clean)
            .setColorFilter(iconColor)
        requireView().findViewById<TextView>(R.id.tv_timing_clean).setTextColor(
            textColor
        )

        requireView().findViewById<AppCompatImageView>(R.id.img_timing_sec)
            .setColorFilter(iconColor)
        requireView().findViewById<TextView>(R.id.tv_timing_sec).setTextColor(
            textColor
        )
    }

    /**
     * vip
     */
    private fun updateVipStatusView(data: UserModel?) {
        // Sets up the subscribe row state. The exist flag and status then choose the label texts.
        if (!isAdded) return
        requireView().findViewById<LinearLayout>(R.id.ll_subscribe).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_limit_date).visibility = View.GONE
        // A null user or exist false takes the else branch and shows the paused text without the
        // invalid icon.
        if (data?.exist == true) {
            requireView().findViewById<TextView>(R.id.vip_status_desc).setTextColor(
                ContextCompat.getColor(requireContext(), R.color.color_inprime)
            )
            if (data.status != 2) {
                setIconAndTextColor(
                    ContextCompat.getColor(requireContext(), R.color.c_ffcb00),
                    ContextCompat.getColor(requireContext(), R.color.c_ffcb00)
                )
            }
            // Status 12 leaves tv_action unchanged, so the label from the layout or an earlier
            // refresh remains. handleVipAction reads that label.
            when (data.status) {
                0, 9, 4, 6 -> {
                    requireView().findViewById<AppCompatImageView>(R.id.img_invalidate)?.visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.vip_status_desc)
                        ?.setText(R.string.sub_expired)
                    requireView().findViewById<TextView>(R.id.tv_action)
                        ?.setText(R.string.sub_expire)
                }
                3 -> {
                    requireView().findViewById<AppCompatImageView>(R.id.img_invalidate)?.visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.vip_status_desc)
                        ?.setText(R.string.page_pay_status_canceled)
                    requireView().findViewById<TextView>(R.id.tv_action)
                        ?.setText(R.string.sub_expire)
                }
                5 -> {
                    requireView().findViewById<AppCompatImageView>(R.id.img_invalidate)?.visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.vip_status_desc)
                        ?.setText(R.string.page_pay_status_failed)
                    requireView().findViewById<TextView>(R.id.tv_action)
                        ?.setText(R.string.sub_select_btun)
                }
                12 -> {
                    requireView().findViewById<AppCompatImageView>(R.id.img_invalidate)?.visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.vip_status_desc)
                        .text = getString(R.string.page_pay_status_paused)
                    requireView().findViewById<TextView>(R.id.vip_status_desc).setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.c_ffcb00)
                    )
                }
                else -> {
                    requireView().findViewById<AppCompatImageView>(R.id.img_invalidate)?.visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.vip_status_desc)
                        ?.text = getString(R.string.sub_lifetime_status)
                    requireView().findViewById<TextView>(R.id.tv_action)
                        ?.setText(R.string.sub_expire)
                }
            }
        } else {
            requireView().findViewById<AppCompatImageView>(R.id.img_invalidate)?.visibility = View.GONE
            requireView().findViewById<TextView>(R.id.vip_status_desc)
                .text = getString(R.string.page_pay_status_paused)
            requireView().findViewById<TextView>(R.id.vip_status_desc).setTextColor(
                ContextCompat.getColor(requireContext(), R.color.c_ffcb00)
            )
        }
    }

    /**
     * Hides the subscribe row and shows the expiry line. This reads the user again rather than
     * reusing refreshVipView's data; a null user passes 0L to TimeUtils.formatDate.
     */
    private fun showValidUntilDate() {
        if (!isAdded) return
        requireView().findViewById<TextView>(R.id.vip_status_desc).apply {
            text = getString(R.string.vip_valid_until_desc)
            setTextColor(
                ContextCompat.getColor(requireContext(), R.color.color_in_feeds_badge)
            )
        }
        requireView().findViewById<LinearLayout>(R.id.ll_subscribe).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_limit_date).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_limit_date).text =
            String.format(getString(R.string.Subscribe_Termofvalidity),
                TimeUtils.formatDate(UserManager.getUser()?.expireTime ?: 0L))
    }

    /**
     * Clearing pendingActionId first stops refreshBadgeAndSwitch from replaying the same action a
     * second time. Indexing grantPermissions[0] throws on an empty list. Both branches are empty,
     * so the replay of lastActionId runs the same way for either permission.
     */
    override fun onPermissionsGranted(requestCode: Int, grantPermissions: MutableList<String>) {
        super.onPermissionsGranted(requestCode, grantPermissions)
        pendingActionId = 0
        if (activity != null && !(activity?.isFinishing)!!) {
            when (grantPermissions[0]) {
                Manifest.permission.READ_EXTERNAL_STORAGE -> {

                }
                Manifest.permission.WRITE_EXTERNAL_STORAGE -> {

                }
            }
            dispatchItemClick(lastActionId)
        }
    }

    /**
     * The stream's error goes here. Only its message is read, and the result is discarded.
     */
    private object ErrorLogConsumer : Consumer<Any> {
        @Throws(Exception::class)
        override fun accept(it: Any) {
            val throwable = it as Throwable
            throwable.message
        }
    }

    /**
     * Holds the cached view and the fragment until it runs on the main looper.
     */
    private class DeferredSetupTask(
        private val view: View,
        private val fragment: MeFragment
    ) : Runnable {
        override fun run() {
            // A missing, finishing or destroyed host aborts the setup. `initialized` stays false,
            // so a later loadIfVisible can post the task again.
            if (fragment.activity == null ||
                fragment.activity!!.isFinishing ||
                fragment.activity?.isDestroyed == true
            ) {
                return
            }
            // Must be set before initView so the call takes the inflate pass instead of caching
            // again. initListener then needs the inflated views, and refreshBadgeAndSwitch fills
            // them.
            fragment.initialized = true
            fragment.initView(view, null)
            fragment.initListener()
            fragment.refreshBadgeAndSwitch()
        }
    }

    /**
     * Only a vertical bounce posts CountCommand(32). A horizontal bounce is ignored.
     */
    private object BounceScrollListener : BounceScrollView.BounceTriggerCallback {
        override fun onBounceTrigger(verticalBound: Boolean) {
            if (verticalBound) {
                EventBus.getInstance().post(CountCommand(32))
            }
        }
    }

    /**
     * Permission callback holding only the activity, so it keeps no reference to MeFragment.
     */
    private class FloatWallpaperPermissionCallback(
        private val activity: FragmentActivity
    ) : PermissionHelper.PermissionResultListener {
            override fun onPermissionResult(permission: Permission) {
                // A denial does nothing. The switch is corrected to the real wallpaper state on
                // the next resume.
                if (permission.granted) {
                    FloatWallpaper.setWallpaperType(3)
                    FloatWallpaper.startWallpaper(activity)
                }
            }
    }
}
