/*
 * Asks the user to confirm a permission statement, showing the statement with a tip string put in
 * place of its "%s" and colored. Each of the three buttons wraps its action in a listener that
 * drops fast double clicks before running it. "Not sure" and confirm only invoke their callbacks
 * and leave dismissal to the caller, while close dismisses first and then calls closeCallback.
 * Views are found through a per-id cache that is cleared in onDestroyView.
 */
package com.cylerix.android.keepbooster.ui.dialog

import android.content.DialogInterface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.android.pelrivik.baseui.BaseDialogFragment
import com.cylerix.android.keepbooster.R
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.utils.ClickUtils

class PermissionUserConfirmDialog : BaseDialogFragment() {
    /**
     * All three default to no-ops, so the dialog's owner must assign them before a tap to get any
     * effect.
     */
    var notSureCallback: () -> Unit = {}
    var confirmCallback: () -> Unit = {}
    var closeCallback: () -> Unit = {}

    override fun getLayoutId(): Int = R.layout.dialog_permission_user_confirm

    override fun initListeners() {
        findCachedView<TextView>(R.id.btnNotSure)?.setOnClickListener(ButtonClickListener(0) {
            notSureCallback.invoke()
        })
        findCachedView<TextView>(R.id.btnConfirm)?.setOnClickListener(ButtonClickListener(1) {
            confirmCallback.invoke()
        })
        findCachedView<AppCompatImageView>(R.id.ivClose)?.setOnClickListener(
            ButtonClickListener(2) {
                dismissDialog()
                closeCallback.invoke()
            })
    }

    override fun initViews(view: View) {
        val statement = context?.getString(com.cylerix.android.keepbooster.R.string.Permission_statement)
        val hint = context?.getString(com.cylerix.android.keepbooster.R.string.Permission_Tips)
        // This is the position of the first "%s", while replace substitutes every occurrence. For
        // example, statement "A (%s) B" with hint "XY" gives index 3 and text "A (XY) B", so the
        // span runs from 2 to 6 and covers "(XY)". The statement needs "%s" with at least one
        // character on each side of it, or the span range falls outside the text and setSpan
        // throws.
        val index = statement?.indexOf("%s", 0, false)
        val text = statement!!.replace("%s", hint!!, false)
        val span = SpannableString(text)
        // Highlights the inserted text together with the character on each side of it
        span.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    context ?: BaseApp.getInstance(),
                    R.color.C_254FC4
                )
            ), index!! - 1, index + hint.length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        findCachedView<TextView>(R.id.tvConfirmDesc)!!.text = span
    }

    override fun initData() {
    }

    /**
     * The kind only decides whether the action may run. Kinds 0 to 2 run it after the double-click
     * guard, and any other kind throws. The clicked view is passed on as non-null.
     */
    private class ButtonClickListener(
        private val kind: Int,
        private val action: (View) -> Unit
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            when (kind) {
                0,
                1,
                2,
                -> {
                    if (ClickUtils.isFastDoubleClick()) {
                        return
                    }
                    action.invoke(v!!)
                }
                else -> {
                    throw NullPointerException()
                }
            }
        }
    }

    /**
     * Returning false leaves key handling, including back, to the dialog's default behavior.
     */
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        return false;
    }

    private var viewCache: HashMap<Int, View?>? = null

    // Finds a view under the fragment's root view, caching it by id
    fun <T : View> findCachedView(id: Int): T? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache?.get(id)
        return if (view != null) {
            view as T?
        } else {
            val root = getView() ?: return null
            view = root.findViewById(id)
            viewCache?.put(id, view)
            view as T?
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache?.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
