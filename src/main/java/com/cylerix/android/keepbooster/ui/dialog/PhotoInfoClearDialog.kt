/*
 * Shows a tip dialog built from dialog_photo_clear_tip, fills its title and content from string
 * resources, and can close itself when an observed lifecycle stops while the host Activity is
 * finishing.
 */
package com.cylerix.android.keepbooster.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.android.pelrivik.baseui.BaseDialog
import com.cylerix.android.keepbooster.R

/**
 * 隐私照片信息
 */
class PhotoInfoClearDialog : BaseDialog(), LifecycleObserver {

    override fun getLayoutId(): Int {
        return R.layout.dialog_photo_clear_tip
    }

    @SuppressLint
    override fun initData() {
        // Both lookups are null-safe, so a missing root view or view id leaves the text unchanged.
        view?.findViewById<TextView>(R.id.tv_title)?.text = getString(R.string.PhotoInfo_Monitor_011)
        view?.findViewById<TextView>(R.id.tv_content)?.text = getString(R.string.PhotoInfo_Monitor_012)
    }

    override fun initListener() {

    }

    override fun initView(view: View?) {

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    /**
     * Runs on ON_STOP once this object is registered as an observer. It dismisses only while the
     * dialog is visible and the context is a finishing Activity, and it uses the state-loss
     * dismiss because stop can come after state is saved.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onDismiss() {
        if (isVisible) {
            val context = context
            if (context is Activity && context.isFinishing) {
                dismissDialogAllowingStateLoss()
            }
        }
    }
}
