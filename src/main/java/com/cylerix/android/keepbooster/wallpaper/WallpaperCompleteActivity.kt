/*
 * Shows the activity_wallpaper_complete layout under a colored title bar with a back icon and
 * title. A Lottie animation in it is paused and resumed with the activity and released only when
 * the activity is finishing. Views are looked up through a lazily created cache.
 */
package com.cylerix.android.keepbooster.wallpaper

import android.os.Bundle
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.android.pelrivik.baseui.BaseActivity
import com.android.pelrivik.baseui.utils.onPause
import com.android.pelrivik.baseui.utils.onResume
import com.android.pelrivik.baseui.utils.release
import com.cylerix.android.keepbooster.R

class WallpaperCompleteActivity: BaseActivity() {

    /**
     * Created on first use by getCachedView. It maps view IDs to looked-up views.
     */
    private var viewCache: HashMap<Int, View?>? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_wallpaper_complete
    }

    override fun initArgs(bundle: Bundle?) {
        initStatusBar()
        val titleBarView = this.titleBarView
        if (titleBarView != null) {
            titleBarView.setPageLeftBackDrawable(getApplicationContext(), R.drawable.back_black_selector)
        }
        setTitleBarBackgroundRes(R.color.c_3dd6e8)
        setSubPageText(getString(R.string.widget_homesetting))
    }

    override fun initView() {
    }

    override fun initData() {
    }

    override fun initBaseSettings() {
    }

    override fun onPause() {
        // Each lifecycle hook returns quietly if the animation view is not found.
        super.onPause()
        (getCachedView(R.id.lottie_wallpaper) as LottieAnimationView? ?: return).onPause()
    }

    override fun onResume() {
        super.onResume()
        (getCachedView(R.id.lottie_wallpaper) as LottieAnimationView? ?: return).onResume()
    }

    override fun onStop() {
        super.onStop()
        // The animation is released on stop only when the screen is finishing. Otherwise it
        // is kept for a later resume.
        if (!isFinishing) {
            return
        }
        (getCachedView(R.id.lottie_wallpaper) as LottieAnimationView? ?: return).release(this)
    }

    /**
     * Looks up a view once and caches it. A null result is also stored, but because the check is
     * for null, the next call searches again.
     */
    fun getCachedView(id: Int): View? {
        val cache = this.viewCache ?: HashMap<Int, View?>().also { this.viewCache = it }
        var view = cache[id]
        if (view == null) {
            view = this.findViewById(id)
            cache[id] = view
        }

        return view
    }
}
