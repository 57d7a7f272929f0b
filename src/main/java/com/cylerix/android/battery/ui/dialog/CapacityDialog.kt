/*
 * Shows an input dialog for a battery capacity value. initListeners fills the edit field with the
 * text given through setInitialText and connects the confirm and cancel buttons to one listener
 * class that branches on a kind code. On confirm, input of three or more characters is parsed as
 * an integer and saved to preferences, and the raw string goes to onCapacityConfirm.
 * setInitialText must be called before initListeners runs, or its text will not show.
 */
package com.cylerix.android.battery.ui.dialog

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.cylerix.android.battery.R
import com.android.pelrivik.baseui.BaseDialogFragment
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.PreferenceHelper

class CapacityDialog : BaseDialogFragment() {
    /**
     * Receives the typed text, not the parsed number. If no caller assigns it, confirm still saves
     * the value and dismisses the dialog.
     */
    var onCapacityConfirm: ((string: String) -> Unit)? = null
    private var initialText: String? = ""
    override fun initListeners() {
        val editText: EditText? = view?.findViewById(R.id.dialog_edit)
        editText?.setText(initialText)
        if (editText != null) {
            // Puts the cursor after the prefilled text, for example at position 4 for "3000".
            editText.setSelection(editText.text.length)
        }

        val btnConfirm = view?.findViewById<TextView>(R.id.btnConfirm)
        if (btnConfirm != null) {
            btnConfirm.setOnClickListener(CapacityDialogClickListener(0, this))
        }

        val btnCancel = view?.findViewById<TextView>(R.id.btnCancel)
        if (btnCancel != null) {
            btnCancel.setOnClickListener(CapacityDialogClickListener(1, this))
        }
    }

    fun setInitialText(string: String?): CapacityDialog {
        this.initialText = string
        return this
    }

    /**
     * Kind 0 is confirm and kind 1 is cancel; any other value does nothing. The listener keeps the
     * dialog so that it can read the view and the callback when the click happens.
     */
    internal class CapacityDialogClickListener(
        private val kind: Int,
        private val dialog: CapacityDialog
    ) :
        View.OnClickListener {
        override fun onClick(view: View) {
            when (kind) {
                0 -> {if (!ClickUtils.isFastClick()) {
                    val editText: EditText? = dialog.view?.findViewById(R.id.dialog_edit)
                    // Empty, one- or two-digit input is ignored
                    if (editText?.text.isNullOrEmpty()
                        || editText?.text?.length == 2
                        || editText?.text?.length == 1) {
                        return
                    }
                    // The value is stored under "user_capacity" before the callback runs and
                    // before dismissAllowingStateLoss() is called.
                    val capacity: String = editText?.text.toString()
                    // Integer.valueOf throws on text that is not numeric or is out of int range,
                    // such as "99999999999". The catch then skips saving, the callback and the
                    // dismiss, so the dialog stays open.
                    try {
                        PreferenceHelper.getInstance()
                            .putInt("user_capacity", Integer.valueOf(capacity))
                        dialog.onCapacityConfirm?.invoke(capacity)
                        dialog.dismissAllowingStateLoss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                }
                // Kind 1 is cancel, which only calls dismissAllowingStateLoss().
                1 -> {if (!ClickUtils.isFastClick()) {
                    dialog.dismissAllowingStateLoss()
                }
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_capacity
    }

    override fun initData() {
    }

    override fun initViews(view: View?) {
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }
}
