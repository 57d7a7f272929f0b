/*
 * Shows one auto-start permission row whose look depends on two flags: whether PermissionHelper
 * reports auto-start as allowed, and whether a stored preference marks it as already granted. The
 * constructor inflates the layout, runs updateViews and hides the second row. updateViews can be
 * called again later to refresh the row, and each call replaces the row's click listener. A tap on
 * the row goes through statusCallBack, whose default handler opens the guide dialog through
 * showPermissionGuide and passes a source string chosen by from.
 */
package com.cylerix.android.keepbooster.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.android.pelrivik.baseui.BaseActivity
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.util.PermissionHelper
import com.cylerix.android.keepbooster.util.PermissionUtils
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.PreferenceHelper

/**
 * 权限引导连通的功能View
 */
class AutoStartPermissionGuideControllView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object {
        const val FROM_DEFAULT = 0
        /**
         * 根据 from 展示权限引导页面
         */
        fun showPermissionGuide(view: AutoStartPermissionGuideControllView) {
            // A from of 1 maps to "PermissionManage", and any other value maps to "Result2Rec".
            // The view's context is cast to BaseActivity, so this throws ClassCastException if the
            // view was built with any other kind of context.
            var from = if (view.from == 1) "PermissionManage" else "Result2Rec"
            PermissionHelper.showAutoStartGuideDialog(
                view.context as BaseActivity,
                AutoStartPermissionCallback(view),
                from
            )
        }
    }

    var activity: Activity? = null
    var mode = 0
    var from = 1
    private val fromDefault = -1
    /**
     * The default handler ignores status and opens the guide only while activity is set and not
     * finishing. When activity is null, the comparison with false fails, so nothing opens. Replace
     * or null this field to change what a tap on the row does.
     */
    var statusCallBack: StatusCallBack? = object : StatusCallBack {
        override fun onStatusChanged(view: AutoStartPermissionGuideControllView, status: Int) {
            // 权限检测
           if (activity?.isFinishing == false) {
               showPermissionGuide(this@AutoStartPermissionGuideControllView)
           }
        }
    }

    init {
        // The cast accepts null, but a non-null context that is not an Activity throws
        // ClassCastException here, so the view must be created with an Activity context.
        this.activity = context as Activity?
        try {
            // Inflation failures are swallowed. The view then has no children, every later
            // findViewById returns null, and the ?. calls below do nothing.
            View.inflate(context, R.layout.view_permission_auto_start_guide, this)
        } catch (e: Exception) {
        }
        updateViews()
        // The second row is hidden after the first refresh, and updateViews never shows it again.
        val items2 = findViewById<LinearLayout>(R.id.ll_necessary_permissions_2)
        items2?.visibility = View.GONE
    }

    /**
     * 更新页面数据
     */
    fun updateViews() {
        // Skips all UI work when no activity is attached or the activity is finishing, leaving
        // views and listeners as they were.
        if (activity == null || activity?.isFinishing == true) {
            return
        }
        val title = findViewById<TextView>(R.id.tv_necessary_permissions_title)
        val items1 = findViewById<LinearLayout>(R.id.ll_necessary_permissions_1)
        title?.text = context.getString(R.string.guide_permission_tip)
        if (PermissionHelper.isAutoStartAllowed()) {
            items1?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_necessary_permissions_1)
                ?.text = PermissionUtils.getAutostartLabel(context)
            // The stored flag picks the granted look. When it is true, the row shows the checked
            // step icon and hides the action button. When it is false or unset, the row shows the
            // button.
            if (PreferenceHelper.getInstance()
                    .getBooleanWithDefault("background_auto_start_is_allowed", false)
            ) {
                findViewById<AppCompatImageView>(R.id.iv_necessary_permissions_1)
                    ?.setImageResource(R.drawable.ic_came_style2)
                findViewById<ImageView>(R.id.iv_necessary_permissions_1_step)?.visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_necessary_permissions_1_btn)?.visibility = View.GONE
                findViewById<AppCompatImageView>(R.id.iv_necessary_permissions_1_step)
                    ?.setImageResource(R.drawable.ic_permission_step_checked)
                items1?.setOnClickListener {
                    if (!ClickUtils.isFastDoubleClick()) {
                        statusCallBack?.onStatusChanged(this@AutoStartPermissionGuideControllView, PermissionGuideControllView.DEFAULT_VALUE)
                    }
                }
            } else {
                findViewById<AppCompatImageView>(R.id.iv_necessary_permissions_1)
                    ?.setImageResource(R.drawable.ic_came_style1)
                findViewById<ImageView>(R.id.iv_necessary_permissions_1_step)?.visibility = View.GONE
                findViewById<TextView>(R.id.tv_necessary_permissions_1_btn)?.visibility = View.VISIBLE
                items1?.setOnClickListener {
                    if (!ClickUtils.isFastDoubleClick()) {
                        // Before the callback runs, from picks the event name: 1 gives the
                        // PermissionManagement name, and any other value gives the Result2Rec
                        // name.
                        if (from == 1) {
                            PermissionViewManager.eventName = "PermissionManagement_Atuo_PermissionGuide_Light_Click"
                        } else {
                            PermissionViewManager.eventName = "Result2Rec_Atuo_PermissionGuide_Light_Click"
                        }
                        statusCallBack?.onStatusChanged(this@AutoStartPermissionGuideControllView, PermissionGuideControllView.DEFAULT_VALUE)
                    }
                }
            }
        } else {
            // When auto-start is not allowed the row is gone. Any listener set by an earlier call
            // stays attached, but a gone view receives no taps.
            items1?.visibility = View.GONE
        }
    }

    interface StatusCallBack {
        fun onStatusChanged(view: AutoStartPermissionGuideControllView, status: Int)
    }
}
