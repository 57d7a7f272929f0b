package com.cylerix.android.keepbooster.ui.depthclean

import com.android.pelrivik.baseui.widget.CleanResultAnimView
import com.cylerix.android.keepbooster.R

internal class ResultAnimStartRunnable(private val mActivity: DepthCleanResultActivity) :
        Runnable {

    /**
     * The motion transition starts before the icon animation. The icon view may be absent, and then
     * only the check runs.
     */
    override fun run() {
        mActivity.startMotionTransition()
        mActivity.findViewById<CleanResultAnimView>(R.id.clean_icon)?.startAnim()
    }
}
