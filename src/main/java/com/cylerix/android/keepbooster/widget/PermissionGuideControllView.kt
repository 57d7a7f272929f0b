package com.cylerix.android.keepbooster.widget

import android.app.Notification
import android.app.NotificationChannel
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.app.NotificationManagerCompat

import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.ui.dialog.PermissionUserConfirmDialog
import com.cylerix.android.keepbooster.ui.permission.GuideUsageActivity
import com.cylerix.android.keepbooster.ui.permission.PermissionControllActivity
import com.cylerix.android.keepbooster.util.PermissionHelper
import com.cylerix.android.keepbooster.util.PermissionUtils
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.PermissionsHelper
import com.pelrivik.android.base.utils.PreferenceHelper

/**
 * Constructor arguments: mode picks the init branch (0, 1, 3 or -1; any other value inflates
 * nothing), needDisplayBackgroundPermission only matters for mode -1, from equal to 0 turns on
 * list-driven hiding of granted rows, and first decides whether missing permissions are recorded
 * in the activity's lists.
 */
class PermissionGuideControllView(
    activity: PermissionControllActivity,
    var mode: Int,
    var needDisplayBackgroundPermission: Boolean,
    statusCallBack: StatusCallBack,
    var from: Int,
    private var first: Boolean
) : FrameLayout(activity) {

    /**
     * Lets an owner hear about status changes of a given guide view; the status is a plain Int
     * whose values are not fixed here.
     */
    interface StatusCallBack {
        fun onStatusChanged(view: PermissionGuideControllView, status: Int)
    }

    /**
     * Nullable copy of the constructor argument; openPermissionSettings and showPermissionConfirm
     * skip every activity call when it is null, while init reads the constructor parameter of the
     * same name.
     */
    var activity: PermissionControllActivity? = activity
    var statusCallBack: StatusCallBack? = statusCallBack

    /**
     * Created lazily by findCachedView; maps a view id to the view found for it.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Holds the latest confirm dialog so its confirm callback can dismiss it; each
     * showPermissionConfirm call that builds a dialog replaces it.
     */
    private var confirmDialog: PermissionUserConfirmDialog? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * The whole state check runs once at construction; nothing here refreshes the rows later, so a
     * changed permission only shows when a new instance is built.
     */
    init {
        when (mode) {
            // Mode 0 lists the necessary permissions: overlay drawing, the Android 12 permission
            // on API 31 and above, and autostart where PermissionHelper reports it applies.
            0 -> {
                inflate(context, R.layout.view_permission_guide_controll, this)
                // Becomes true as soon as any row in this card is still to do; read at the end to
                // decide whether the whole layout may be hidden.
                var needSteps = false
                (findCachedView(R.id.tv_necessary_permissions_title) as TextView?)?.text = context.getString(R.string.permission_guide_controll_necessary_permissions_title)
                (findCachedView(R.id.tv_necessary_permissions_1) as TextView?)?.setText(R.string.permission_guide_controll_necessary_permissions_1)
                // Overlay row, list code -1 and click code 1: granted shows the done icon and a
                // check step image, missing shows the action button.
                if (PermissionsHelper.canDrawOverlays(context)) {
                    (findCachedView(R.id.iv_necessary_permissions_1) as AppCompatImageView?)?.setImageResource(R.drawable.ic_permission_done_1)
                    (findCachedView(R.id.tv_necessary_permissions_1_btn) as TextView?)?.visibility = View.GONE
                    (findCachedView(R.id.iv_necessary_permissions_1_step) as AppCompatImageView?)?.visibility = View.VISIBLE
                    (findCachedView(R.id.iv_necessary_permissions_1_step) as AppCompatImageView?)?.setImageDrawable(
                        AppCompatResources.getDrawable(
                            context,
                            R.drawable.choose
                        )
                    )
                    // With from equal to 0 a granted row is hidden unless -1 is in
                    // necessaryPermissionList, for example because an earlier first build recorded
                    // it as missing, so it then stays visible in its done state; a null list
                    // counts as not containing the code.
                    if (from == 0 && !(activity?.necessaryPermissionList?.contains(-1) == true)) {
                        (findCachedView(R.id.ll_necessary_permissions_1) as LinearLayout?)?.visibility = View.GONE
                    }
                } else {
                    needSteps = true
                    (findCachedView(R.id.iv_necessary_permissions_1) as AppCompatImageView?)?.setImageResource(R.drawable.ic_permission_todo_1)
                    (findCachedView(R.id.tv_necessary_permissions_1_btn) as TextView?)?.visibility = View.VISIBLE
                    (findCachedView(R.id.iv_necessary_permissions_1_step) as AppCompatImageView?)?.visibility = View.GONE
                    // Only a first build records missing codes, so later builds of the view do not
                    // append the same code again.
                    if (first) {
                        activity?.necessaryPermissionList?.add(-1)
                    }
                }
                (findCachedView(R.id.ll_necessary_permissions_1) as LinearLayout?)?.setOnClickListener(PermissionGuideClickListener(1, this))

                // The Android 12 row exists only on API 31 and above, with list code 6 and click
                // code 2; on older versions it is hidden and gets no listener.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    (findCachedView(R.id.tv_necessary_permissions_4) as TextView?)?.setText(R.string.permission_guide_controll_necessary_permissions_4)
                    if (PermissionsHelper.hasAndroid12Permission(context)) {
                        (findCachedView(R.id.ll_necessary_permissions_4) as LinearLayout?)?.visibility = View.GONE
                        (findCachedView(R.id.iv_necessary_permissions_4) as AppCompatImageView?)?.setImageResource(R.drawable.svg_android12_done)
                        (findCachedView(R.id.tv_necessary_permissions_4_btn) as TextView?)?.visibility = View.GONE
                        (findCachedView(R.id.iv_necessary_permissions_4_step) as AppCompatImageView?)?.visibility = View.VISIBLE
                        (findCachedView(R.id.iv_necessary_permissions_4_step) as AppCompatImageView?)?.setImageDrawable(
                            AppCompatResources.getDrawable(
                                context,
                                R.drawable.choose
                            )
                        )
                        // Same list rule as the overlay row, applied with code 6.
                        if (from == 0 && !activity!!.necessaryPermissionList.contains(6)) {
                            (findCachedView(R.id.ll_necessary_permissions_4) as LinearLayout?)?.visibility = View.GONE
                        }
                    } else {
                        needSteps = true
                        (findCachedView(R.id.ll_necessary_permissions_4) as LinearLayout?)?.visibility = View.VISIBLE
                        (findCachedView(R.id.iv_necessary_permissions_4) as AppCompatImageView?)?.setImageResource(R.drawable.svg_android12_todo)
                        (findCachedView(R.id.tv_necessary_permissions_4_btn) as TextView?)?.visibility = View.VISIBLE
                        (findCachedView(R.id.iv_necessary_permissions_4_step) as AppCompatImageView?)?.visibility = View.GONE
                        if (first) {
                            activity?.necessaryPermissionList?.add(6)
                        }
                    }
                    (findCachedView(R.id.ll_necessary_permissions_4) as LinearLayout?)?.setOnClickListener(PermissionGuideClickListener(2, this))
                } else {
                    (findCachedView(R.id.ll_necessary_permissions_4) as LinearLayout?)?.visibility = View.GONE
                }

                // The autostart row appears only when PermissionHelper.isAutoStartAllowed() is
                // true; its label comes from PermissionUtils and its state from the stored
                // background_auto_start_is_allowed flag rather than from a system query.
                if (PermissionHelper.isAutoStartAllowed()) {
                    (findCachedView(R.id.ll_necessary_permissions_2) as LinearLayout?)?.visibility = View.VISIBLE
                    (findCachedView(R.id.tv_necessary_permissions_2) as TextView?)?.text = PermissionUtils.getAutostartLabel(context)
                    if (PreferenceHelper.getInstance().getBoolean("background_auto_start_is_allowed", false)) {
                        (findCachedView(R.id.iv_necessary_permissions_2) as AppCompatImageView?)?.setImageResource(R.drawable.ic_permission_done_2)
                        (findCachedView(R.id.iv_necessary_permissions_2_step) as AppCompatImageView?)?.visibility =
                            View.VISIBLE
                        (findCachedView(R.id.tv_necessary_permissions_2_btn) as TextView?)?.visibility = View.GONE
                        (findCachedView(R.id.iv_necessary_permissions_2_step) as AppCompatImageView?)?.setImageDrawable(
                            AppCompatResources.getDrawable(
                                context,
                                R.drawable.choose
                            )
                        )
                        (findCachedView(R.id.ll_necessary_permissions_2) as LinearLayout?)?.setOnClickListener(
                            PermissionGuideClickListener(
                                3,
                                this
                            )
                        )
                        // Same list rule as the overlay row, applied with code 0.
                        if (from == 0 && !(activity?.necessaryPermissionList?.contains(0) == true)) {
                            (findCachedView(R.id.ll_necessary_permissions_2) as LinearLayout?)?.visibility = View.GONE
                        }
                    } else {
                        needSteps = true
                        (findCachedView(R.id.iv_necessary_permissions_2) as AppCompatImageView?)?.setImageResource(R.drawable.ic_permission_todo_2)
                        (findCachedView(R.id.iv_necessary_permissions_2_step) as AppCompatImageView?)?.visibility =
                            View.GONE
                        (findCachedView(R.id.tv_necessary_permissions_2_btn) as TextView?)?.visibility = View.VISIBLE
                        (findCachedView(R.id.ll_necessary_permissions_2) as LinearLayout?)?.setOnClickListener(
                            PermissionGuideClickListener(
                                4,
                                this
                            )
                        )
                        if (first) {
                            activity?.necessaryPermissionList?.add(0)
                        }
                    }
                } else {
                    (findCachedView(R.id.ll_necessary_permissions_2) as LinearLayout?)?.visibility = View.GONE
                }
                // The whole permission layout is hidden only when no row needed steps, from is 0,
                // this is the first build and necessaryPermissionList is still empty; a list
                // already holding codes keeps it visible.
                if (!needSteps && from == 0 && first) {
                    if (activity?.necessaryPermissionList?.size == 0) {
                        (findCachedView(R.id.permission_layout) as LinearLayout?)?.visibility = View.GONE
                    }
                }
            }

            // access function permission

            1 -> {
                // Mode 1 is a single card for the storage permission from
                // PermissionHelper.hasStoragePermission(), with list code 1 and click code 5; the
                // title is built by createHighlightedText.
                inflate(context, R.layout.view_permission_guide_controll_single, this)
                (findCachedView(R.id.tv_title) as TextView?)?.text =
                    createHighlightedText(R.string.permission_guide_controll_text, R.string.permission_guide_controll_text_2)
                (findCachedView(R.id.tv_item_1) as TextView?)?.text = context.getString(R.string.permission_guide_controll_item_1)
                if (PermissionHelper.hasStoragePermission()) {
                    (findCachedView(R.id.ll_item_1) as LinearLayout?)?.visibility = View.VISIBLE
                    (findCachedView(R.id.iv_item_1) as AppCompatImageView?)?.setImageResource(R.drawable.svg_type_done)
                    (findCachedView(R.id.iv_item_1_step) as AppCompatImageView?)?.visibility = View.VISIBLE
                    (findCachedView(R.id.tv_item_1_btn) as TextView?)?.visibility = View.GONE
                    (findCachedView(R.id.iv_item_1_step) as AppCompatImageView?)?.setImageDrawable(
                        AppCompatResources.getDrawable(
                            context,
                            R.drawable.choose
                        )
                    )
                    // Unlike mode 0, a granted item here hides the whole ll_permission_card when
                    // from is 0 and code 1 is not in functionPermissionList.
                    if (from == 0 && !(activity?.functionPermissionList?.contains(1) == true)) {
                        (findCachedView(R.id.ll_permission_card) as LinearLayout?)?.visibility = View.GONE
                    }
                } else {
                    (findCachedView(R.id.ll_item_1) as LinearLayout?)?.visibility = View.VISIBLE
                    (findCachedView(R.id.iv_item_1) as AppCompatImageView?)?.setImageResource(R.drawable.svg_type_todo)
                    (findCachedView(R.id.iv_item_1_step) as AppCompatImageView?)?.visibility = View.GONE
                    (findCachedView(R.id.tv_item_1_btn) as TextView?)?.visibility = View.VISIBLE
                    if (first) {
                        activity?.functionPermissionList?.add(1)
                    }
                }
                (findCachedView(R.id.ll_item_1) as LinearLayout?)?.setOnClickListener(PermissionGuideClickListener(5, this))
            }

            // notification listener

            3 -> {
                // Mode 3 is a single card for notification listener access, with list code 3 and
                // click code 6.
                inflate(context, R.layout.view_permission_guide_controll_single, this)
                (findCachedView(R.id.tv_title) as TextView?)?.text = createHighlightedText(R.string.permission_guide_controll_title_2, R.string.permission_guide_controll_title_3)
                (findCachedView(R.id.tv_item_1) as TextView?)?.text = (context ?: BaseApp.getInstance()).getString(
                    when {
                        // The label is picked by a chain of DeviceUtils maker checks; the first
                        // match wins and the fallback reuses label_4.
                        DeviceUtils.isOppoDevice() -> R.string.permission_guide_controll_label_3
                        DeviceUtils.isVivoDevice() -> R.string.permission_guide_controll_label_5
                        DeviceUtils.isHuaweiDevice() -> R.string.permission_guide_controll_label
                        DeviceUtils.isXiaomiDevice() -> R.string.permission_guide_controll_label_2
                        DeviceUtils.isSamsungDevice() -> R.string.permission_guide_controll_label_4
                        else -> R.string.permission_guide_controll_label_4
                    }
                )
                if (PermissionsHelper.hasPermission(context, "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE")) {
                    (findCachedView(R.id.ll_item_1) as LinearLayout?)?.visibility = View.VISIBLE
                    (findCachedView(R.id.iv_item_1) as AppCompatImageView?)?.setImageResource(
                        R.drawable.ic_permission_done_1
                    )
                    (findCachedView(R.id.iv_item_1_step) as AppCompatImageView?)?.visibility = View.VISIBLE
                    (findCachedView(R.id.tv_item_1_btn) as TextView?)?.visibility = View.GONE
                    (findCachedView(R.id.iv_item_1_step) as AppCompatImageView?)?.setImageDrawable(
                        AppCompatResources.getDrawable(
                            context,
                            R.drawable.choose
                        )
                    )
                    // As in mode 1, the whole card is hidden when from is 0 and 3 is not in
                    // functionPermissionList.
                    if (from == 0 && !(activity?.functionPermissionList?.contains(3) == true)) {
                        (findCachedView(R.id.ll_permission_card) as LinearLayout?)?.visibility = View.GONE
                    }
                } else {
                    (findCachedView(R.id.ll_item_1) as LinearLayout?)?.visibility = View.VISIBLE
                    (findCachedView(R.id.iv_item_1) as AppCompatImageView?)?.setImageResource(
                        R.drawable.ic_permission_todo_1
                    )
                    (findCachedView(R.id.iv_item_1_step) as AppCompatImageView?)?.visibility = View.GONE
                    (findCachedView(R.id.tv_item_1_btn) as TextView?)?.visibility = View.VISIBLE
                    if (first) {
                        activity?.functionPermissionList?.add(3)
                    }
                }
                (findCachedView(R.id.ll_item_1) as LinearLayout?)?.setOnClickListener(PermissionGuideClickListener(6, this))
            }

            // background pop and lock screen notification

            -1 -> {
                // Mode -1 combines the background pop item and the lock screen notification guide
                // in one card; item 1 of the shared layout is always hidden in this mode.
                inflate(context, R.layout.view_permission_guide_controll_single, this)
                (findCachedView(R.id.tv_title) as TextView?)?.setText(R.string.permission_guide_controll_title)
                // Read once up front; it decides below whether the notification guide can appear
                // at all.
                val canDrawOverlays = PermissionsHelper.canDrawOverlays(activity)
                // Missing permissions come back as names, and only the entry "BACKGROUND_POP" is
                // checked here.
                val allPermissions = PermissionUtils.getMissingPermissions(context)
                (findCachedView(R.id.ll_item_1) as LinearLayout?)?.visibility = View.GONE
                // True only when the background pop item is shown and still missing; it drives
                // both card-hiding checks at the end of this branch.
                var needFunctionSteps = false
                // Without needDisplayBackgroundPermission the background pop item is hidden and
                // never counts as a needed step.
                if (needDisplayBackgroundPermission) {
                    (findCachedView(R.id.ll_item_2) as LinearLayout?)?.visibility = View.VISIBLE
                    (findCachedView(R.id.tv_item_2) as TextView?)?.text = (context ?: BaseApp.getInstance()).getString(R.string.permission_guide_controll_item_2)
                    if (allPermissions.contains("BACKGROUND_POP")) {
                        needFunctionSteps = true
                        (findCachedView(R.id.iv_item_2) as AppCompatImageView?)?.setImageResource(
                            R.drawable.ic_permission_todo_item2
                        )
                        (findCachedView(R.id.tv_item_2_btn) as TextView?)?.visibility = View.VISIBLE
                        (findCachedView(R.id.iv_item_2_step) as AppCompatImageView?)?.visibility = View.GONE
                        (findCachedView(R.id.ll_item_2) as LinearLayout?)?.setOnClickListener(
                            PermissionGuideClickListener(
                                7,
                                this
                            )
                        )
                        if (first) {
                            activity?.functionPermissionList?.add(8)
                        }
                    } else {
                        (findCachedView(R.id.iv_item_2) as AppCompatImageView?)?.setImageResource(
                            R.drawable.ic_permission_done_item2
                        )
                        (findCachedView(R.id.tv_item_2_btn) as TextView?)?.visibility = View.GONE
                        (findCachedView(R.id.iv_item_2_step) as AppCompatImageView?)?.visibility = View.VISIBLE
                        (findCachedView(R.id.iv_item_2_step) as AppCompatImageView?)?.setImageDrawable(
                            AppCompatResources.getDrawable(
                                context,
                                R.drawable.choose
                            )
                        )
                        (findCachedView(R.id.ll_item_2) as LinearLayout?)?.setOnClickListener(
                            PermissionGuideClickListener(
                                8,
                                this
                            )
                        )
                        if (from == 0 && !(activity?.functionPermissionList?.contains(8) == true)) {
                            (findCachedView(R.id.ll_item_2) as LinearLayout?)?.visibility = View.GONE
                        }
                    }
                } else {
                    (findCachedView(R.id.ll_item_2) as LinearLayout?)?.visibility = View.GONE
                }
                // Set when the lock screen notification row still needs the user.
                var needNotificationSteps = false
                // The notification guide needs overlay permission and is skipped on devices
                // matched by the AdDataUtil ROM checks, some of them only below API 26 or API 28.
                if (canDrawOverlays && !(com.jalvator.ads.device.AdDataUtil.isVivo()
                        || (com.jalvator.ads.device.AdDataUtil.isMiui() && Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
                        || (com.jalvator.ads.device.AdDataUtil.isHuawei() && Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
                        || (com.jalvator.ads.device.AdDataUtil.isOppo() && Build.VERSION.SDK_INT < Build.VERSION_CODES.P)
                        || (com.jalvator.ads.device.AdDataUtil.isUnknownRom() && Build.VERSION.SDK_INT < Build.VERSION_CODES.O))
                    ) {
                    // Lock screen visibility is derived from the app's notification channels, or
                    // from a stored flag below API 26.
                    val notificationManagerCompat = NotificationManagerCompat.from(context)
                    val notificationLockscreenPermission =
                        getNotificationLockscreenPermission(notificationManagerCompat)
                    findCachedView(R.id.llNotificationGuide)?.visibility = View.VISIBLE

                    (findCachedView(R.id.tv_notification_title) as TextView?)?.setText(R.string.permission_guide_controll_notification_title)
                    (findCachedView(R.id.tv_notification) as TextView?)?.setText(R.string.permission_guide_controll_notification)
                    // The stored is_lock_open_on_click_event flag follows this check: forced back
                    // to true when lock screen visibility is on and set to false when it is off.
                    if (notificationLockscreenPermission) {
                        if (!PreferenceHelper.getInstance().getBoolean("is_lock_open_on_click_event", true)) {
                            PreferenceHelper.getInstance().putBoolean("is_lock_open_on_click_event", true)
                        }
                        (findCachedView(R.id.iv_notification) as AppCompatImageView?)?.setImageResource(
                            R.drawable.ic_notification_on
                        )
                        (findCachedView(R.id.tv_notification_btn) as TextView?)?.visibility = View.GONE
                        (findCachedView(R.id.iv_notification_step) as AppCompatImageView?)?.visibility = View.VISIBLE
                        (findCachedView(R.id.iv_notification_step) as AppCompatImageView?)?.setImageDrawable(
                            AppCompatResources.getDrawable(
                                context,
                                R.drawable.choose
                            )
                        )
                        // With from 0 a granted guide is hidden unless 7 is in
                        // functionPermissionList; list code 7 is recorded for the missing state on
                        // a first build.
                        if (from == 0 && !(activity?.functionPermissionList?.contains(7) == true)) {
                            findCachedView(R.id.llNotificationGuide)?.visibility = View.GONE
                        }
                    } else {
                        needNotificationSteps = true
                        PreferenceHelper.getInstance().putBoolean("is_lock_open_on_click_event", false)
                        (findCachedView(R.id.iv_notification) as AppCompatImageView?)?.setImageResource(
                            R.drawable.ic_notification_off
                        )
                        (findCachedView(R.id.tv_notification_btn) as TextView?)?.visibility = View.VISIBLE
                        (findCachedView(R.id.iv_notification_step) as AppCompatImageView?)?.visibility = View.GONE
                        if (first) {
                            activity?.functionPermissionList?.add(7)
                        }
                    }
                    // The guide row uses click code 0 in both states.
                    findCachedView(R.id.llNotificationGuide)?.setOnClickListener(PermissionGuideClickListener(0, this))
                    // The card is hidden only when neither item needs steps, from is 0 and the
                    // list holds neither 7 nor 8; for example a first build with both granted and
                    // an empty list hides it.
                    if (!(needFunctionSteps or needNotificationSteps) && from == 0) {
                        if (!(activity?.functionPermissionList?.contains(8) == true || activity?.functionPermissionList?.contains(7) == true)) {
                            (findCachedView(R.id.ll_permission_card) as LinearLayout?)?.visibility = View.GONE
                        }
                    }
                } else {
                    // Without the notification guide the card stays only while the background pop
                    // item still needs steps, whatever the value of from.
                    findCachedView(R.id.llNotificationGuide)?.visibility = View.GONE
                    if (!needFunctionSteps) {
                        (findCachedView(R.id.ll_permission_card) as LinearLayout?)?.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Tells whether notifications may show on the lock screen; below API 26 it returns the stored
     * noti_lockscreen_visibility flag, which defaults to false.
     */
    private fun getNotificationLockscreenPermission(manager: NotificationManagerCompat): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O ) {
            return PreferenceHelper.getInstance().getBoolean("noti_lockscreen_visibility", false)
        } else {
            var channels: List<NotificationChannel>?
            var result = false
            // Any failure while reading channels is swallowed, and the result gathered so far is
            // returned.
            try {
                channels = manager.notificationChannels
                // A null channel list is treated as empty, which leads to false.
                if (null == channels) {
                    channels = ArrayList()
                }
                // Channels are scanned in order: the first public or private one returns true at
                // once, a secret one leaves result unchanged, and any other value, such as the
                // no-override default, sets result to the stored flag. Example: channels [secret,
                // no-override] give the stored flag, while [no-override, private] give true.
                for (channel in channels) {
                    val lockScreen = channel.lockscreenVisibility
                    channel.id
                    if (lockScreen == Notification.VISIBILITY_PUBLIC
                        || lockScreen == Notification.VISIBILITY_PRIVATE) {
                        return true
                    } else if (lockScreen != Notification.VISIBILITY_SECRET) {
                        result = PreferenceHelper.getInstance().getBoolean("noti_lockscreen_visibility", false)
                    }
                }
            } catch (ignored: Throwable) {
            }
            return result
        }
    }

    // 文本中的关键字高亮显示
    private fun createHighlightedText(contentResId: Int, keywordResId: Int): SpannableString {
        // Puts the keyword string in place of %s in the content string and colours the keyword
        // with text_selected_blue.
        val stringSrc = context.getString(contentResId)
        val stringSub = context.getString(keywordResId)
        // The index is taken before replacing, and it equals the keyword start in the result
        // because the text before the first %s is unchanged. Example: "Allow %s here" with keyword
        // "pop" gives index 6 and a span from 6 to 9. The content string must contain %s,
        // otherwise the index is -1 and no span can be set.
        val index = stringSrc.indexOf("%s")
        // replace substitutes every %s, but only the first occurrence receives the colour span.
        val content1 = stringSrc.replace("%s", stringSub)
        val content = SpannableString(content1)
        val context: Context = context ?: BaseApp.getInstance()
        content.setSpan(
            ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(context, R.color.text_selected_blue)),
            index,
            index + stringSub.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return content
    }

    /**
     * Opens the system screen for one of three permission names; any other name opens nothing but
     * still schedules the usage guide.
     */
    fun openPermissionSettings(permission: String) {
        when (permission) {
            "android.permission.BIND_ACCESSIBILITY_SERVICE" -> {
                activity?.let {
                    try {
                        // Launch failures, such as no activity handling the accessibility settings
                        // action, are printed and otherwise ignored.
                        it.startActivityForResult(Intent("android.settings.ACCESSIBILITY_SETTINGS"), 0)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            "android.permission.PACKAGE_USAGE_STATS" -> {
                activity?.let {
                    // The usage access screen is opened through PermissionsHelper with request
                    // code 0.
                    PermissionsHelper.openUsageAccessSettings(it, 0)
                }
            }
            "BACKGROUND_POP" -> {
                activity?.let {
                    PermissionUtils.openPermissionSettings(it)
                }
            }
        }
        // 延迟显示引导页
        BaseApp.postDelayed(Runnable {
            // After 500 ms, GuideUsageActivity is started only while the activity is neither
            // finishing nor destroyed; BACKGROUND_POP uses guide type 1, and every other name uses
            // type 0.
            activity?.let {
                if (!it.isFinishing && !it.isDestroyed) {
                    if (permission == "BACKGROUND_POP") {
                        GuideUsageActivity.startGuide(it, 1)
                    } else {
                        GuideUsageActivity.startGuide(it, 0)
                    }
                }
            }
        }, 500)
    }

    /**
     * Builds and shows the background pop confirm dialog; when the check stored in
     * needCurrentConfirm is false the call does nothing.
     */
    internal fun showPermissionConfirm() {
        DeviceUtils.isXiaomiDevice()
        // This DeviceUtils result alone decides whether any dialog is built.
        val needCurrentConfirm = DeviceUtils.isVivoDevice()
        val msgIdRes = R.string.permission_guide_controll_msg_id_res
        val keywordIdRes = R.string.permission_guide_controll_item_2

        if (needCurrentConfirm) {
            confirmDialog = PermissionUserConfirmDialog().apply {
                // The message is built only when a context is available; the keyword replaces %s
                // and the colour span reaches one character past each side of it. Example:
                // "a[%s]b" with keyword "Pop" gives index 2 and a span from 1 to 6, colouring
                // "[Pop]". The %s must not start the string and must be followed by a character.
                if (context != null) {
                    val msg = context?.getString(msgIdRes)
                    val keyword = context?.getString(keywordIdRes)
                    val index: Int? = msg?.indexOf("%s")
                    val message = msg!!.replace("%s", keyword!!)
                    val content = SpannableString(message)
                    val context = context ?: BaseApp.getInstance()
                    content.setSpan(
                        ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(context, R.color.permission_highlight)),
                        index!! - 1,
                        keyword.length + index + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    (findCachedView<TextView>(R.id.tvConfirmDesc) as TextView).text = content
                }
            }
            confirmDialog?.apply {
                // Choosing not sure sends the user to the background pop settings, which also
                // schedules the usage guide.
                notSureCallback = {
                    this@PermissionGuideControllView.openPermissionSettings("BACKGROUND_POP")
                }
                // Confirming dismisses the dialog and records open_background_pop_permission as
                // true.
                confirmCallback = {
                    confirmDialog?.dismissDialog()
                    PreferenceHelper.getInstance().putBoolean("open_background_pop_permission", true)
                }
            }
            // The dialog is shown through the activity's support fragment manager only when it is
            // not already visible and the activity is not finishing.
            if (confirmDialog?.isVisible != true) {
                activity?.apply {
                    if (!isFinishing) {
                        confirmDialog?.showDialog(
                            supportFragmentManager,
                            "123"
                        )
                    }
                }
            }
        }

    }

    /**
     * Replaces the flag that init reads to decide whether missing permissions are recorded in the
     * activity's lists.
     */
    fun setFirst(first: Boolean) {
        this.first = first
    }

    /**
     * Looks a view up by id once and serves later calls from viewCache.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        val view = viewCache!![id]
        // A cached null counts as a miss, so an id absent from the layout is searched for again on
        // each call.
        return view ?: run {
            val view = findViewById<View>(id)
            // Entries are never removed, so the cache only matches the hierarchy inflated in init.
            viewCache!![id] = view
            view
        }
    }
}
