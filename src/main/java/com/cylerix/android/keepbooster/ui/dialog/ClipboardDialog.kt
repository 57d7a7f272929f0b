/*
 * Shows the texts held by ClipboardHelper, titled with their count, and reports the user's choice
 * to a ClipboardDialogListener. The caller sets the listener and a Security through the setters
 * before showing, and the dialog only passes that Security back through onConfirm or onCancel.
 * Views are found through findViewCached, whose map onDestroyView empties.
 */
package com.cylerix.android.keepbooster.ui.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import com.android.pelrivik.baseui.BaseDialogFragment
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.Security
import com.cylerix.android.keepbooster.util.ClipboardHelper
import com.pelrivik.android.base.utils.ClickUtils

/**
 * 监听用户剪贴板弹起的弹框提示
 */

class ClipboardDialog : BaseDialogFragment() {

    private var listener: ClipboardDialogListener? = null
    private var security: Security? = null

    interface ClipboardDialogListener {
        fun onConfirm(security: Security?)
        fun onCancel(security: Security?)
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        // If context is null, the format argument is null rather than a count.
        findViewCached<TextView>(R.id.tv_title)?.text = getString(R.string.Newsfeed_ClipboardPopup_Title,
            context?.let { ClipboardHelper.instance?.clipItemCount })

        // Texts are joined with one newline between them and none at the end, so ["a", "b"]
        // becomes "a\nb"; a null or empty list leaves the content blank.
        val clipString: StringBuilder = StringBuilder()
        val lists = context?.let { ClipboardHelper.instance?.clipTexts }
        lists?.forEachIndexed { index, s ->
            if (index > 0) clipString.append("\n")
            clipString.append(s)
        }
        findViewCached<TextView>(R.id.tv_content)?.text = clipString
    }

    override fun initListeners() {
        findViewCached<Button>(R.id.btn_confirm)?.setOnClickListener {
            // A tap that ClipboardUtils-style ClickUtils flags as a fast double click is dropped,
            // so it neither calls the listener nor dismisses again.
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            listener?.onConfirm(security)
            dismissDialog()
        }

        findViewCached<TextView>(R.id.btn_cancel)?.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            listener?.onCancel(security)
            dismissDialog()
        }

        // Tapping the outer layout closes the dialog without calling either listener method.
        findViewCached<RelativeLayout>(R.id.rl_clipboard_dialog)?.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            dismissDialog()
        }
    }

    override fun initViews(parent: View?) {
    }

    override fun getLayoutId() = R.layout.dialog_clipboard

    /**
     * Returns the same dialog so the call can be chained; setSecurity returns nothing.
     */
    fun setListener(listener: ClipboardDialogListener?): ClipboardDialog {
        this.listener = listener
        return this@ClipboardDialog
    }

    fun setSecurity(security: Security?) {
        this.security = security
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed hierarchy, so keeping them would hand stale views
        // to a recreated one.
        viewCache?.clear()
    }


    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    private var viewCache: HashMap<Int, View>? = null
    fun <T : View> findViewCached(id: Int): T? {
        val cache = viewCache ?: HashMap<Int, View>().also { viewCache = it }
        var view = cache[id]
        if (view == null) {
            view = this.view?.findViewById(id) ?: return null
            cache[id] = view
        }
        @Suppress("UNCHECKED_CAST")
        return view as T
    }
}
