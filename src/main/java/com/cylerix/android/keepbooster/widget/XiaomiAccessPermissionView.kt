/*
 * Permission view that plays a short scripted sequence on its layout once set up. After 2 seconds
 * it swaps the first step panel for the third and sets the step-three tip, and a second later it
 * shows the access switch as on. Its close button calls showPermission, which dismisses a new
 * mode-1 instance and asks PermissionViewManager to dismiss the permission view.
 */
package com.cylerix.android.keepbooster.widget

import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.cylerix.android.keepbooster.R
import com.pelrivik.android.base.utils.ClickUtils

class XiaomiAccessPermissionView(context: Context?, mode: Int) :
    PermissionView(context, mode) {
    /**
     * Holds the nullable constructor context; the delayed steps check it before updating the tip
     * text and the switch image.
     */
    var mContext: Context? = null

    init {
        mContext = context
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.layout_permiss_access
    }

    override fun getLayoutHeight(): Int {
        return context.resources.getDimensionPixelOffset(R.dimen.dp_235)
    }

    override fun setupViews() {
        super.setupViews()
        // Handler() binds to the looper of the thread calling setupViews. Because the runnables
        // are nested, the switch turns on 3 seconds after setup in total.
        Handler().postDelayed({
            findViewById<LinearLayout>(R.id.first_ll)?.visibility = View.GONE
            findViewById<LinearLayout>(R.id.third_ll)?.visibility = View.VISIBLE
            if (mContext != null) {
                findViewById<TextView>(R.id.tvaccessTip)?.text =
                    mContext!!.resources.getString(R.string.appstore_ward_function_opening_step_three)
            }
            Handler().postDelayed({
                if (mContext != null) {
                    val ivClosePermissionRule: AppCompatImageView? =
                        findViewById(R.id.access_switch)
                    ivClosePermissionRule?.setImageResource(R.drawable.main_switch_on)
                }
            }, 1000L)
        }, 2000L)
        val ivClosePermission: ImageView? = findViewById(R.id.ivClosePermission)
        ivClosePermission?.setOnClickListener { v: View? ->
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            showPermission()
        }
    }

    override fun showPermission() {
        XiaomiAccessPermissionView(context, 1).dismiss()
        PermissionViewManager.dismissPermissionView(true)
    }
}
