/*
 * Shows the result of a recovery as a dialog and reads a file type and a destination path from its
 * arguments. When the view is created, the type picks one of four event names passed to
 * onClickEvent, and the path is formatted into the description text. Confirming dismisses the
 * dialog and then posts a CloseActivityEvent and a PermissionEvent(false) on the shared EventBus,
 * in that order.
 */
package com.cylerix.android.keepbooster.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.android.pelrivik.baseui.BaseDialog
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.command.CloseActivityEvent
import com.cylerix.android.keepbooster.command.PermissionEvent
import com.pelrivik.android.base.EventBus
import java.util.Locale

class AppSpecialRecoverResultDialog : BaseDialog() {

    private var fileType = 0

    override fun getLayoutId() = R.layout.dialog_special_recover_result

    override fun initView(view: View) {
    }

    override fun initListener() {
        requireView().findViewById<TextView>(R.id.btn_confirm)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dismiss()
                EventBus.getInstance().post(CloseActivityEvent())
                EventBus.getInstance().post(PermissionEvent(false))
            }
        })
    }

    override fun initData() {

    }


    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Missing arguments give type 0, which matches no branch, so no event name is passed on.
        fileType = arguments?.getInt("type") ?: 0
        when (fileType) {
            1 -> {
                onClickEvent("AppClean_PicturePage_CleanResult_Show")
            }
            2 -> {
                onClickEvent("AppClean_VideoPage_CleanResult_Show")
            }
            3 -> {
                onClickEvent("AppClean_FilesPage_CleanResult_Show")
            }
            4 -> {
                onClickEvent("AppClean_VoicePage_CleanResult_Show")
            }
        }
        if (arguments != null) {
            // Without a "path" string the method returns here and the layout keeps its default
            // description.
            val toPath = arguments?.getString("path") ?: return
            requireView().findViewById<TextView>(R.id.desc)?.apply {
                // Locale.ENGLISH keeps the formatting the same whatever the device locale.
                text = java.lang.String.format(Locale.ENGLISH, getString(R.string.app_special_recover_result_text), toPath)
            }
            handleShowEvent()
        }

    }


    private fun handleShowEvent() {
    }

    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent) = false


    companion object {

    }
}
