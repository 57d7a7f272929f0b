/*
 * Shows the OPPO notification-permission guide with three guide views. The constructor wires all
 * three close buttons to showNewPermissionView. When type is 1 it shows only the view whose number
 * equals status, and any status outside 1 to 3 leaves all three hidden. On API 28 and above
 * showGuideSequence moves from the first view to the second with an icon animation; below that it
 * shows only the third. currentStatus follows these steps, and getNewPermissionView passes it on
 * so a rebuild matches.
 */
package com.cylerix.android.keepbooster.widget

import android.content.Context
import android.os.Build
import android.view.View
import com.cylerix.android.keepbooster.R
import com.pelrivik.android.base.utils.PreferenceHelper
import com.pelrivik.android.base.utils.DeviceUtils
import kotlinx.android.synthetic.main.w_notification_setting_permission_view_by_oppo.view.*

class NotificationSettingPermissionViewByOPPO : NotiSetPermissionViewBase {
    val status:Int

    // Holds 0 until showGuideSequence sets 1, 2 or 3; being public, outside code can also change
    // what a rebuilt view shows.
    var currentStatus: Int = 0
    constructor(context: Context?, type:Int, status:Int) : super(context, type) {
        this.status = status
        val onCloseClick = View.OnClickListener { showNewPermissionView() }
        guideView1?.setOnCloseClickListener(onCloseClick)
        guideView2?.setOnCloseClickListener(onCloseClick)
        guideView3?.setOnCloseClickListener(onCloseClick)

        //重绘
        if(type==1){
            guideView1?.visibility = View.GONE
            guideView2?.visibility = View.GONE
            guideView3?.visibility = View.GONE
            if(status ==1){
                guideView1?.visibility = View.VISIBLE
            }else if(status ==2){
                guideView2?.visibility = View.VISIBLE
            }else if(status ==3){
                guideView3?.visibility = View.VISIBLE
            }
        }
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.w_notification_setting_permission_view_by_oppo
    }

    override fun getLayoutHeight(): Int {
        return DeviceUtils.dpToPx(340f)
    }

    override fun getNewPermissionView(): NotiSetPermissionViewBase {
        return NotificationSettingPermissionViewByOPPO(context, 1, currentStatus)
    }

    override fun showGuideSequence() {
        super.showGuideSequence()

        if (Build.VERSION.SDK_INT >= 28) {
            val guideType =
                PreferenceHelper.getInstance().getInt("notification_setting_permission_guide_type", 0)
            // Records step 2 before swapping, so a rebuild during the animation still opens on the
            // second view.
            val task: Runnable = object : Runnable {
                override fun run() {
                    currentStatus = 2
                    guideView1?.visibility = View.GONE
                    guideView2?.visibility = View.VISIBLE
                    guideView2?.animateIcon()
                }
            }
            // Type 0 holds the first view for 2000 ms, then runs the task; type 1 runs the task at
            // once; the third view is never reached on this branch.
            if (guideType == 0) {
                currentStatus = 1
                guideView1?.visibility = View.VISIBLE
                guideView2?.visibility = View.GONE
                guideView3?.visibility = View.GONE
                guideView1?.postDelayed(task, 2000)
            } else if (guideType == 1) {
                task.run()
            }
        } else {
            // Older SDKs get the static third view, and status 3 makes a rebuilt instance show the
            // same one.
            currentStatus = 3
            guideView1?.visibility = View.GONE
            guideView2?.visibility = View.GONE
            guideView3?.visibility = View.VISIBLE
        }
    }


}
