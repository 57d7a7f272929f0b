/*
 * Hides the scan view and reports the scan as over once the animation ends; the repeat, cancel and
 * start callbacks do nothing.
 */
package com.cylerix.android.keepbooster.ui.filerecovery.activity

import android.animation.Animator
import android.view.View

/**
 * 动画结束后隐藏扫描视图并通知监听器
 */
class ScanViewAnimatorListener(val view: FileRecoveryScanView) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
        // With no listener set, the view is still hidden but nobody is told the scan finished.
        view.listener?.onScanOver()
    }

    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
