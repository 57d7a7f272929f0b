/*
 * Shows a notification-setting permission guide built from three step views and picks which step
 * is visible. refreshGuideViews chooses the step from the API level and a stored preference and
 * records it in currentStatus. getNewPermissionView passes currentStatus as status to a fresh
 * instance, whose init (with guideType 1) shows only that step. Views are looked up once through
 * findViewCached and kept in a per-instance map.
 */
package com.cylerix.android.keepbooster.widget

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.RelativeLayout
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.widget.notificationsettingguide.NotiSetGuideViewByUnknownRom
import com.cylerix.android.keepbooster.widget.notificationsettingguide.NotiSetGuideViewByUnknownRom9_2
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.utils.PreferenceHelper
import com.pelrivik.android.base.utils.DeviceUtils

/**
 * @Description 通知栏设置权限引导页 - 未知ROM机型
 */
class NotificationSettingPermissionViewByUnknownRom(context: Context? = BaseApp.getInstance().getAppContext(), guideType: Int, status: Int = 0) :
    NotiSetPermissionViewBase(context, guideType) {

    /**
     * Step now on screen: 1 and 2 are the two guides used from API 28 up, and 3 is the layout for
     * older versions. It stays 0 until refreshGuideViews runs, and a replacement built with 0
     * shows no step.
     */
    var currentStatus = 0
    val status = status

    //  用于缓存findViewById的View
    private var viewCache8: HashMap<Int, View?>? = null

    init {
        // One listener serves the close controls of both guide views and the click area inside the
        // third layout.
        val onClickListener = PermissionClickListener(this)
        val guideView1 = findViewCached(R.id.guideViewByUnknownRom1) as NotiSetGuideViewByUnknownRom?
        val guideView2 = findViewCached(R.id.guideViewByUnknownRom2) as NotiSetGuideViewByUnknownRom9_2?
        val rlGuide3 = findViewCached(R.id.guideViewByUnknownRom3) as RelativeLayout?
        guideView1?.setOnCloseClickListener(onClickListener)
        guideView2?.setOnCloseClickListener(onClickListener)
        rlGuide3?.findViewById<View>(R.id.view_click)?.setOnClickListener(onClickListener)

        // With guideType 1 every step is hidden first, then only the one matching status is shown;
        // a status outside 1 to 3 leaves all three hidden.
        if (guideType == 1) {
            guideView1?.visibility = View.GONE
            guideView2?.visibility = View.GONE
            rlGuide3?.visibility = View.GONE
            when (status) {
                1 -> {
                    guideView1?.visibility = View.VISIBLE
                }
                2 -> {
                    guideView2?.visibility = View.VISIBLE
                }
                3 -> {
                    rlGuide3?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * The replacement view is built with guideType 1 and the current status, so its init shows
     * the guide view for the step now showing.
     */
    override fun getNewPermissionView(): NotiSetPermissionViewBase {
        return NotificationSettingPermissionViewByUnknownRom(context, 1, currentStatus)
    }

    override fun refreshGuideViews() {
        super.refreshGuideViews()
        val guideView1 = findViewCached(R.id.guideViewByUnknownRom1) as NotiSetGuideViewByUnknownRom?
        val guideView2 = findViewCached(R.id.guideViewByUnknownRom2) as NotiSetGuideViewByUnknownRom9_2?
        val rlGuide3 = findViewCached(R.id.guideViewByUnknownRom3) as RelativeLayout?

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The stored value picks where the sequence starts: 0 plays step 1 then step 2, and 1
            // goes straight to step 2. Any other value leaves visibility and currentStatus
            // unchanged.
            when (PreferenceHelper.getInstance().getInt("notification_setting_permission_guide_type", 0)) {
                0 -> {
                    // Show the first guide step, then switch to the second one after a delay
                    currentStatus = 1
                    guideView1?.visibility = View.VISIBLE
                    guideView2?.visibility = View.GONE
                    rlGuide3?.visibility = View.GONE
                    // The switch is posted on guideView1's queue, so it only happens when that
                    // view was found. After 2000 ms, currentStatus becomes 2, which
                    // getNewPermissionView then carries over.
                    guideView1?.postDelayed(object : Runnable {
                        override fun run() {
                            currentStatus = 2
                           guideView2?.highlightContent()
                            guideView1?.visibility = View.GONE
                            guideView2?.visibility = View.VISIBLE
                        }
                    }, 2000L)
                }
                1 -> {
                    currentStatus = 2
                    guideView2?.highlightContent()
                    guideView1?.visibility = View.GONE
                    guideView2?.visibility = View.VISIBLE
                }
            }
        } else {
            currentStatus = 3
            guideView1?.visibility = View.GONE
            guideView2?.visibility = View.GONE
            rlGuide3?.visibility = View.VISIBLE
        }
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.guide_view_notification_setting_permission_by_unknown_rom
    }

    /**
     * Both branches give 270 dp, so the height is the same on every API level.
     */
    override fun getLayoutHeight(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            DeviceUtils.dpToPx(270.0f)
        } else {
            DeviceUtils.dpToPx(270.0f)
        }
    }

    /**
     * Creates the map on first use. A lookup that returns null is stored as null but still misses
     * next time, so findViewById is tried again for that id, while hits return the stored view.
     */
    override fun findViewCached(viewIdResId: Int): View? {
        if (viewCache8 == null) {
            viewCache8 = HashMap()
        }
        var view = viewCache8?.get(viewIdResId)
        if (view == null) {
            view = findViewById(viewIdResId)
            viewCache8?.put(viewIdResId, view)
        }
        return view
    }
}
