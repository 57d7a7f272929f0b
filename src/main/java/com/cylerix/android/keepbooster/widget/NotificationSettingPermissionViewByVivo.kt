/*
 * Shows the vivo notification-setting guide built from three step views, whose close controls all
 * call showNewPermissionView. A fresh instance from getNewPermissionView is built with guideType
 * 1, so its init hides the first two steps and shows only the third. refreshGuideViews likewise
 * shows only the third view and highlights its steps. Views are looked up once and kept in a
 * per-instance map by findViewCached.
 */
package com.cylerix.android.keepbooster.widget

import android.content.Context
import android.view.View
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.widget.notificationsettingguide.NotiSetGuideViewByOPPO9_1
import com.cylerix.android.keepbooster.widget.notificationsettingguide.NotiSetGuideViewByOPPO9_2
import com.cylerix.android.keepbooster.widget.notificationsettingguide.NotiSetGuideViewByOPPO9_3
import com.pelrivik.android.base.utils.DeviceUtils

/**
 * @Description 通知栏设置权限引导页 - vivo机型
 */
class NotificationSettingPermissionViewByVivo(context: Context?, guideType: Int) : NotiSetPermissionViewBase(context, guideType) {

    //  用于缓存findViewById的View
    private var viewCache9: HashMap<Int, View?>? = null

    init {

        // All three close controls share this one listener, so closing any step takes the same
        // path.
        val onClickListener = object : View.OnClickListener {
            override fun onClick(v: View?) {
                showNewPermissionView()
            }
        }
        val guideView1 = findViewCached(R.id.guideView1) as NotiSetGuideViewByOPPO9_1?
        val guideView2 = findViewCached(R.id.guideView2) as NotiSetGuideViewByOPPO9_2?
        val guideView3 = findViewCached(R.id.guideView3) as NotiSetGuideViewByOPPO9_3?
        guideView1?.setOnCloseClickListener(onClickListener)
        guideView2?.setOnCloseClickListener(onClickListener)
        guideView3?.setOnCloseClickListener(onClickListener)

        // Any other guideType leaves each view's visibility as the layout sets it.
        if (guideType == 1) {
            val guideView1 = findViewCached(R.id.guideView1) as NotiSetGuideViewByOPPO9_1?
            guideView1?.visibility = View.GONE
            val guideView2 = findViewCached(R.id.guideView2) as NotiSetGuideViewByOPPO9_2?
            guideView2?.visibility = View.GONE
            val guideView3 = findViewCached(R.id.guideView3) as NotiSetGuideViewByOPPO9_3?
            guideView3?.visibility = View.VISIBLE
        }
    }

    override fun getNewPermissionView(): NotiSetPermissionViewBase {
        // Always guideType 1, so the replacement opens on the third step whichever step this
        // instance showed.
        return NotificationSettingPermissionViewByVivo(context, 1)
    }

    override fun refreshGuideViews() {
        super.refreshGuideViews()
        val guideView1 = findViewCached(R.id.guideView1) as NotiSetGuideViewByOPPO9_1?
        guideView1?.visibility = View.GONE
        val guideView2 = findViewCached(R.id.guideView2) as NotiSetGuideViewByOPPO9_2?
        guideView2?.visibility = View.GONE
        val guideView3 = findViewCached(R.id.guideView3) as NotiSetGuideViewByOPPO9_3?
        guideView3?.visibility = View.VISIBLE
        (findViewCached(R.id.guideView3) as NotiSetGuideViewByOPPO9_3?)?.highlightSteps()
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.guide_view_notification_setting_permission_by_vivo
    }

    override fun getLayoutHeight(): Int {
        // Fixed at 320 dp, with no check of the API level.
        return DeviceUtils.dpToPx(320.0f)
    }

    /**
     * Same lazy cache as the other guide views: the map is created on the first call, and ids
     * whose lookup gave null are looked up again each time.
     */
    override fun findViewCached(viewIdResId: Int): View? {
        if (viewCache9 == null) {
            viewCache9 = HashMap()
        }
        var view = viewCache9?.get(viewIdResId)
        if (view == null) {
            view = findViewById(viewIdResId)
            viewCache9?.put(viewIdResId, view)
        }
        return view
    }
}
