/*
 * Handles a tap on a shortcut entry by opening one of two activities through the owning fragment,
 * chosen by config.getId(). Fast repeat taps are ignored, and an activity opens only while the
 * fragment is attached to an activity.
 */
package com.cylerix.android.keepbooster.ui.home

import android.view.View
import com.cylerix.android.keepbooster.ui.vip.AutoJunkFileActivity
import com.cylerix.android.keepbooster.ui.vip.AutoSafeActivity
import com.cylerix.android.keepbooster.util.ZoomBean
import com.pelrivik.android.base.utils.ClickUtils

internal class ShortcutClickListener(
    val config: ZoomBean,
    val fragment: MainFragment,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // 防止快速点击
        if (ClickUtils.isFastClick()) return
        // Id 1 opens AutoJunkFileActivity, id 2 opens AutoSafeActivity, and any other id does
        // nothing.
        when (config.getId()) {
            1 -> {
                if (fragment.activity != null) {
                    fragment.openActivity(AutoJunkFileActivity::class.java)
                }
            }
            2 -> {
                if (fragment.activity != null) {
                    fragment.openActivity(AutoSafeActivity::class.java)
                }
            }
        }
    }
}
