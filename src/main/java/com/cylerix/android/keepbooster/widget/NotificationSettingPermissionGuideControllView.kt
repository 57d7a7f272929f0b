package com.cylerix.android.keepbooster.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.util.openSettingsFallback
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.PreferenceHelper

/**
 * Guide to the notification settings, shown on the result pages: the steps for this phone's ROM,
 * played while the guide shows. A tap opens the notification settings and counts as the user
 * having confirmed the guide ("noti_lockscreen_visibility", as the permission page records it).
 */
class NotificationSettingPermissionGuideControllView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object {
        private const val KEY_CONFIRMED = "noti_lockscreen_visibility"

        @JvmStatic
        fun isGuideConfirmed(): Boolean = PreferenceHelper.getInstance().getBoolean(KEY_CONFIRMED, false)
    }

    init {
        setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            // Recorded before the settings open, so the guide counts as confirmed even if they do
            // not open.
            PreferenceHelper.getInstance().putBoolean(KEY_CONFIRMED, true)
            // as? gives null when the context is not a FragmentActivity, for example a wrapped
            // context.
            openSettingsFallback(context as? FragmentActivity)
        }
    }

    /**
     * Adds this ROM's guide steps; each step view starts its own animation when it is made.
     */
    fun showGuide() {
        // The steps are already inflated, so a second call adds no duplicates.
        if (childCount > 0) return
        // Any ROM not listed here gets the generic guide.
        val layout = when {
            DeviceUtils.isHuaweiDevice() -> R.layout.view_notification_setting_permission_guide_by_huawei
            DeviceUtils.isXiaomiDevice() -> R.layout.view_notification_setting_permission_guide_by_miui
            DeviceUtils.isOppoDevice() -> R.layout.view_notification_setting_permission_guide_by_oppo
            else -> R.layout.view_notification_setting_permission_guide_by_unknown_rom
        }
        try {
            LayoutInflater.from(context).inflate(layout, this, true)
        } catch (e: Throwable) {
            // An inflate failure is printed, not thrown, so the result page still shows.
            e.printStackTrace()
        }
    }

    fun dismissGuide() {
        // Emptying the view lets a later showGuide inflate the steps again.
        removeAllViews()
    }
}
