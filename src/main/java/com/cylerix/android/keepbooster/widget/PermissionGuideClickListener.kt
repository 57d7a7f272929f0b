/*
 * Turns a click into one of nine actions on a PermissionGuideControllView, chosen by the kind
 * fixed at construction. Each action first drops fast repeated clicks via ClickUtils, may then
 * open a settings screen, and finally reports a status code to the view's statusCallBack when one
 * is set. target is cast on every use, so a target of any other type throws ClassCastException
 * when clicked. A kind outside 0 to 8 throws NullPointerException.
 */
package com.cylerix.android.keepbooster.widget

import android.view.View
import com.cylerix.android.keepbooster.util.requestExactAlarmPermission
import com.cylerix.android.keepbooster.util.openSettingsFallback
import com.cylerix.android.keepbooster.util.openAppPermissionSettings
import com.android.skyunion.statistics.EventStatistics
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.PreferenceHelper

/**
 * Click handler for the buttons of [PermissionGuideControllView]; [kind] selects the action.
 */
class PermissionGuideClickListener(@JvmField val kind: Int, @JvmField val target: Any) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                if (ClickUtils.isFastDoubleClick()) return
                // Kind 0 differs from kind 1 only in recording this preference flag before opening
                // settings; both report status -1.
                PreferenceHelper.getInstance().putBoolean("noti_lockscreen_visibility", true)
                openSettingsFallback((target as PermissionGuideControllView).activity)
                (target as PermissionGuideControllView).statusCallBack?.onStatusChanged(
                    target as PermissionGuideControllView,
                    -1
                )
            }
            1 -> {
                if (ClickUtils.isFastDoubleClick()) return
                openSettingsFallback((target as PermissionGuideControllView).activity)
                (target as PermissionGuideControllView).statusCallBack?.onStatusChanged(
                    target as PermissionGuideControllView,
                    -1
                )
            }
            2 -> {
                if (ClickUtils.isFastDoubleClick()) return
                // Kind 2 requests the exact-alarm permission, logs an analytics event and reports
                // status 6.
                requestExactAlarmPermission((target as PermissionGuideControllView).activity)
                EventStatistics.onEvent("Android12_AlarmPermission_Confirm_Click", "PermissionManage")
                (target as PermissionGuideControllView).statusCallBack?.onStatusChanged(
                    target as PermissionGuideControllView,
                    6
                )
            }
            3 -> {
                // Kinds 3 and 4 open nothing and report status 0; kind 5 likewise only reports
                // status 1.
                if (ClickUtils.isFastDoubleClick()) return
                (target as PermissionGuideControllView).statusCallBack?.onStatusChanged(target as PermissionGuideControllView, 0)
            }
            4 -> {
                if (ClickUtils.isFastDoubleClick()) return
                (target as PermissionGuideControllView).statusCallBack?.onStatusChanged(target as PermissionGuideControllView, 0)
            }
            5 -> {
                if (ClickUtils.isFastDoubleClick()) return
                (target as PermissionGuideControllView).statusCallBack?.onStatusChanged(target as PermissionGuideControllView, 1)
            }
            6 -> {
                if (ClickUtils.isFastDoubleClick()) return
                // Kind 6 opens the app's permission settings, then reports status 3.
                openAppPermissionSettings((target as PermissionGuideControllView).activity)
                (target as PermissionGuideControllView).statusCallBack?.onStatusChanged(target as PermissionGuideControllView, 3)
            }
            7 -> {
                // Kinds 7 and 8 run identical steps: open the settings page for the
                // "BACKGROUND_POP" key, show the confirmation, then report status 8.
                if (ClickUtils.isFastDoubleClick()) return
                (target as PermissionGuideControllView).openPermissionSettings("BACKGROUND_POP")
                (target as PermissionGuideControllView).showPermissionConfirm()
                (target as PermissionGuideControllView).statusCallBack?.onStatusChanged(
                    target as PermissionGuideControllView,
                    8
                )
            }
            8 -> {
                if (ClickUtils.isFastDoubleClick()) return
                (target as PermissionGuideControllView).openPermissionSettings("BACKGROUND_POP")
                (target as PermissionGuideControllView).showPermissionConfirm()
                (target as PermissionGuideControllView).statusCallBack?.onStatusChanged(
                    target as PermissionGuideControllView,
                    8
                )
            }
            else -> throw NullPointerException()
        }
    }
}
