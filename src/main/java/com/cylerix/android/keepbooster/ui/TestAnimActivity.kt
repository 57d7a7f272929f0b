/*
 * Activity that shows activity_anim, starts the CleanResultAnimView animation in initData and
 * releases it in onDestroy after the base teardown.
 */
package com.cylerix.android.keepbooster.ui

import com.android.pelrivik.baseui.BaseActivity
import com.android.pelrivik.baseui.widget.CleanResultAnimView
import com.cylerix.android.keepbooster.R

class TestAnimActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_anim
    }

    override fun initViews() {
    }

    override fun initListeners() {
    }

    override fun initData() {
        val v = findViewById<CleanResultAnimView>(R.id.animView)
        v?.startAnim()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view is looked up again here; if it is absent, nothing is released.
        val v = findViewById<CleanResultAnimView>(R.id.animView)
        v?.releaseAnim()
    }
}
