/*
 * Reacts to the end of a home-screen animation by doing one-time setup of the lower home layout,
 * then, 50 ms later on the main thread, starting the fan either decelerating or rotating according
 * to decelerate.
 */
package com.cylerix.android.keepbooster.ui.home

import android.view.ViewStub
import android.view.animation.Animation
import android.widget.LinearLayout

import com.cylerix.android.keepbooster.R
import com.pelrivik.android.base.BaseApp

internal class MainFragmentAnimationListener(
    val fragment: MainFragment,
    val decelerate: Boolean
) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {
    }

    override fun onAnimationRepeat(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
        // A detached fragment or a finishing activity ends the callback early, so no views are
        // touched and no fan task is posted.
        val activity = fragment.activity ?: return
        if (activity.isFinishing) return

        // The ready flag is set before the setup steps, so later animation ends skip them even if
        // inflation or card appending throws.
        if (!MainFragment.isVipInfoReady(fragment)) {
            MainFragment.setVipInfoReady(fragment, true)
            try {
                // Inflation errors are printed and appendHomeCards errors are swallowed; either
                // way the click listeners below still get attached.
                fragment.view!!.findViewById<ViewStub>(R.id.viewstub_bottom)?.inflate()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            try {
                MainFragment.appendHomeCards(fragment)
            } catch (_: Throwable) {
            }
            fragment.findViewCached<LinearLayout>(R.id.layout_image_clean)?.setOnClickListener(fragment)
            fragment.findViewCached<LinearLayout>(R.id.layout_notification_manage)?.setOnClickListener(fragment)
            fragment.findViewCached<LinearLayout>(R.id.layout_app_cleaning_by_app)?.setOnClickListener(fragment)
            fragment.findViewCached<LinearLayout>(R.id.v_home_vip_function_more)?.setOnClickListener(fragment)
        }

        // Posted on every animation end that passes the checks above, not only the first;
        // MainFragmentPostRunnable reads decelerate back from this listener.
        BaseApp.postDelayedOnMain(MainFragmentPostRunnable(this), 50)
    }
}
