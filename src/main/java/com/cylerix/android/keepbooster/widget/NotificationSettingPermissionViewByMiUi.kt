/*
 * Shows the MIUI notification-permission guide as two guide views, with an animated switch on
 * newer SDKs. The constructor sends both close buttons to showNewPermissionView. For type 1 it
 * shows the second view when status is 2 and the first for any other status. showGuideSequence
 * records the visible step in currentStatus, and getNewPermissionView hands it to a new instance
 * so the rebuilt view shows the same step.
 */
package com.cylerix.android.keepbooster.widget

import android.content.Context
import android.os.Build
import android.view.View
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.widget.notificationsettingguide.NotiSetGuideViewByMiUi1
import com.cylerix.android.keepbooster.widget.notificationsettingguide.NotiSetGuideViewByMiUi2
import com.pelrivik.android.base.utils.PreferenceHelper
import com.pelrivik.android.base.utils.DeviceUtils
import kotlinx.android.synthetic.main.w_notification_setting_permission_view_by_mi_ui.view.*

class NotificationSettingPermissionViewByMiUi : NotiSetPermissionViewBase {
    // Stays 0 until showGuideSequence runs; a rebuild with 0 falls into the constructor's else
    // branch and shows the first view.
    private var currentStatus: Int = 0
    val status:Int

    constructor(context: Context?, type:Int, status:Int) : super(context, type) {
        this.status = status
        val onCloseClick = View.OnClickListener { showNewPermissionView() }
        guideViewMiUi1?.setOnCloseClickListener(onCloseClick)
        guideViewMiUi2?.setOnCloseClickListener(onCloseClick)

        //重绘
        if (type==1){
            guideViewMiUi1?.visibility = View.GONE
            guideViewMiUi2?.visibility = View.GONE
            if(status == 2){
                guideViewMiUi2?.visibility = View.VISIBLE
            }else{
                guideViewMiUi1?.visibility = View.VISIBLE
            }
        }
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.w_notification_setting_permission_view_by_mi_ui
    }

    override fun getLayoutHeight(): Int {
        return DeviceUtils.dpToPx(380f)
    }

    override fun getNewPermissionView(): NotiSetPermissionViewBase {
        return NotificationSettingPermissionViewByMiUi(context, 1, currentStatus)
    }

    override fun showGuideSequence() {
        super.showGuideSequence()

        // Only API 28 and above animate; older versions show the first view statically.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val guideType =
                PreferenceHelper.getInstance().getInt("notification_setting_permission_guide_type", 0)
            // Shared by both guide types: moves straight to the animated second view and records
            // step 2.
            val task: Runnable = object : Runnable {
                override fun run() {
                    currentStatus = 2
                    guideViewMiUi1?.visibility = View.GONE
                    guideViewMiUi2?.visibility = View.VISIBLE
                    (guideViewMiUi2 as? NotiSetGuideViewByMiUi2)?.playAnimation()
                }
            }
            // Type 0 animates the first view for 3000 ms before the task swaps in the second; type
            // 1 skips to the second; other values change no view here.
            if (guideType == 0) {
                currentStatus = 1
                guideViewMiUi1?.visibility = View.VISIBLE
                guideViewMiUi2?.visibility = View.GONE
                (guideViewMiUi1 as? NotiSetGuideViewByMiUi1)?.playAnimation()
                guideViewMiUi1.postDelayed(task, 3000)
            } else if (guideType == 1) {
                task.run()
            }
        } else {
            currentStatus = 1
            guideViewMiUi1?.visibility = View.VISIBLE
            guideViewMiUi2?.visibility = View.GONE
        }
    }


}
