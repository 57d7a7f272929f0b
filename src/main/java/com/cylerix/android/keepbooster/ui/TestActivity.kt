/*
 * A test screen whose initView opens CoustomTimePickerDialog through the support fragment manager.
 * The other init hooks are empty, the remaining lifecycle overrides only call super, and onStop
 * cancels operatingAnim if one was set.
 */
package com.cylerix.android.keepbooster.ui

import android.os.Bundle
import android.view.animation.Animation
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import com.android.pelrivik.baseui.BaseActivity
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.ui.dialog.CoustomTimePickerDialog

/**
 * 测试
 */
class TestActivity : BaseActivity() {

    var operatingAnim: Animation? = null

    override fun initView(bundle: Bundle?) {
        CoustomTimePickerDialog().show(supportFragmentManager)
    }
    fun setIdResHint(@IdRes resid: Int) {

    }
    fun setDrawableResHint(@DrawableRes resid: Int) {

    }

    /**
     * The animation is cancelled before the base onStop runs, so it does not keep running while
     * the screen is hidden.
     */
    override fun onStop() {
        if (operatingAnim != null) {
            operatingAnim!!.cancel()
        }

        super.onStop()
    }

    override fun initData() {}
    override fun initListener() {}
    /**
     * BaseActivity inflates this layout.
     */
    override fun getLayoutId(): Int = R.layout.activity_test
    override fun injectorCompontent() {}

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }
}
