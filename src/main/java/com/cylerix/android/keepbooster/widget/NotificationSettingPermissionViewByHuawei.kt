/*
 * Builds the Huawei variant of the notification-permission guide, which steps through four guide
 * views with timed animations. The constructor gathers the four views and hides them. It wires
 * each view's close button to showNewPermissionView, and when type is 1 it shows the view that
 * matches status. showGuideSequence updates currentStatus as it swaps views. getNewPermissionView
 * passes that value into a fresh instance with type 1, so the replacement shows the same step.
 * Which sequence runs depends on the SDK level and a stored guide-type preference.
 */
package com.cylerix.android.keepbooster.widget

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.LinearLayout
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.widget.notificationsettingguide.NotiSetGuideViewBase
import com.pelrivik.android.base.utils.PreferenceHelper
import com.pelrivik.android.base.utils.DeviceUtils
import kotlinx.android.synthetic.main.w_notification_setting_permission_view_by_huawei.view.*

class NotificationSettingPermissionViewByHuawei : NotiSetPermissionViewBase {
    val status:Int
    // showGuideSequence writes 1, 2 or 3 here; a view rebuilt before any sequence has run gets
    // status 0.
    private var currentStatus: Int = 0   // 当前引导步骤，新建视图时恢复

    // Index order follows guideViewHuawei1 to 4; both the constructor's status mapping and
    // showGuideSequence address views by these indexes.
    private lateinit var guideViews: ArrayList<NotiSetGuideViewBase>

    constructor(context: Context?, type:Int, status:Int) : super(context, type) {
        this.status = status
        // The same listener goes to every guide view, so closing at any step calls the base
        // class's showNewPermissionView.
        val onCloseClick = View.OnClickListener { showNewPermissionView() }

        //初始化，隐藏所有引导图
        guideViews = ArrayList()
        guideViews.add(findViewById(R.id.guideViewHuawei1))
        guideViews.add(findViewById(R.id.guideViewHuawei2))
        guideViews.add(findViewById(R.id.guideViewHuawei3))
        guideViews.add(findViewById(R.id.guideViewHuawei4))
        for (view:LinearLayout? in guideViews){
            (view as? NotiSetGuideViewBase)?.setOnCloseClickListener(onCloseClick)
            view?.visibility = View.GONE
        }

        //重绘
        if (type == 1){
            // Status maps to index status-1, e.g. status 2 shows guideViews[1]; with the bound set
            // at the list size of 4, only statuses 1 to 3 reach this branch, and other nonzero
            // values leave every view hidden.
            if(status > 0&&status < guideViews.size){
                (guideViews[status-1] as? NotiSetGuideViewBase)?.visibility = View.VISIBLE
            }else if(status == 0){
                // Status 0 shows the layout's guideView3 reference directly rather than going
                // through the list.
                guideView3?.visibility = View.VISIBLE
            }
        }
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.w_notification_setting_permission_view_by_huawei
    }

    override fun getLayoutHeight(): Int {
        // Taller on O (API 26) and above, the same split that decides whether showGuideSequence
        // animates.
        return if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            DeviceUtils.dpToPx(340f)
        }else{
            DeviceUtils.dpToPx(230f)
        }

    }

    override fun getNewPermissionView(): NotiSetPermissionViewBase {
        return NotificationSettingPermissionViewByHuawei(context, 1, currentStatus)
    }

    override fun showGuideSequence() {
        super.showGuideSequence()

        if (Build.VERSION.SDK_INT >= 26) {
            // Type 0 plays from the first step; type 1 starts at the third view; any other value
            // changes no view here.
            val guideType = PreferenceHelper.getInstance().getInt("notification_setting_permission_guide_type", 0)
            // Hides the second view and animates the third, then after 2000 ms swaps to the
            // fourth; currentStatus is 3 through both.
            val task: Runnable = object : Runnable {
                override fun run() {
                    currentStatus = 3
                    if(guideViews[1] != null){
                        guideViews[1]?.visibility = View.GONE
                    }
                    if(guideViews[2] != null){
                        guideViews[2]?.visibility = View.VISIBLE
                        (guideViews[2] as? NotiSetGuideViewBase)?.playAnimation()
                    }
                    guideView3?.postDelayed(object : Runnable {
                        override fun run() {
                            currentStatus = 3
                            if(guideViews[2] != null){
                                guideViews[2]?.visibility = View.GONE
                            }
                            if(guideViews[3] != null){
                                guideViews[3]?.visibility = View.VISIBLE
                                (guideViews[3] as? NotiSetGuideViewBase)?.playAnimation()
                            }
                        }
                    }, 2000)

                }
            }
            // Timeline for type 0: first view at 0 ms, second at 1000 ms, third at 3000 ms, fourth
            // at 5000 ms.
            if (guideType == 0) {
                currentStatus = 1
                if(guideViews[0] != null){
                    guideViews[0]?.visibility = View.VISIBLE
                    (guideViews[0] as? NotiSetGuideViewBase)?.playAnimation()
                }
                guideView3?.postDelayed(object :Runnable{
                    override fun run() {
                        currentStatus = 2
                        if(guideViews[0] != null){
                            guideViews[0]?.visibility = View.GONE
                        }
                        if(guideViews[1] != null){
                            guideViews[1]?.visibility = View.VISIBLE
                            (guideViews[1] as? NotiSetGuideViewBase)?.playAnimation()
                        }
                        // Posted from inside the first delayed callback, so the delays add up
                        // instead of running side by side.
                        guideView3.postDelayed(task, 2000)
                    }
                },1000)
            } else if (guideType == 1) {
                if(guideViews[0] != null){
                    guideViews[0]?.visibility = View.GONE
                }
                task.run()
            }
        } else {
            // Below API 26 the guide is a single static view with no animation, and a rebuild with
            // status 3 shows guideViews[2].
            currentStatus = 3
            guideView3?.visibility = View.VISIBLE
        }
    }



}
