/*
 * Shows a permission prompt whose description names a permission, with the name coloured where the
 * string holds a literal %s. Callers set the string resource with setOriginId and the name with
 * setPermission before initViews builds the text. The Go button runs confirmClick and a tap on the
 * whole layout runs dismissCallBack, and each then closes the dialog with dismiss().
 */
package com.cylerix.android.battery.ui.dialog

import android.content.DialogInterface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.android.pelrivik.baseui.BaseDialogFragment
import com.cylerix.android.battery.R
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.utils.ClickUtils

public class PermissionSingleDialog  : BaseDialogFragment() {
    /**
     * Defaults to a no-op, so the confirm listener can call it without a null check.
     */
    var confirmClick: (() -> Unit) = {}

    /**
     * Declared as a val holding an empty lambda, so a tap on the whole layout only dismisses the
     * dialog.
     */
    val dismissCallBack: (() -> Unit) = {}


    /**
     * Stays empty until setPermission is called. With the empty default, the placeholder is
     * removed and the coloured span has length zero.
     */
    private var permission: String = ""

    private var mOriginId: Int = R.string.PhoneBoost_AccessibilityPermission_Dialoge1


    override fun initListeners() {
        val btnGo = view?.findViewById<Button>(R.id.btnGo)
        if (btnGo != null) {
            // Kind 0 marks the confirm button; the listener runs confirmClick before dismiss().
            btnGo.setOnClickListener(PermissionDialogClickListener(0, this))
        }
        val vgWhole = view?.findViewById<RelativeLayout>(R.id.vgWhole)
        if (vgWhole != null) {
            // Kind 1 marks a tap anywhere on the whole layout; dismissCallBack runs before dismiss().
            vgWhole.setOnClickListener(PermissionDialogClickListener(1, this))
        }
    }

    internal class PermissionDialogClickListener(
        private val kind: Int,
        private val dialog: PermissionSingleDialog
    ) :
        View.OnClickListener {
        override fun onClick(view: View) {
            when (kind) {
                0 -> if (!ClickUtils.isFastClick()) {
                    dialog.confirmClick.invoke()
                    dialog.dismiss()
                }
                1 -> if (!ClickUtils.isFastClick()) {
                    dialog.dismissCallBack.invoke()
                    dialog.dismiss()
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_permission_single
    }

    /**
     * Example: for the text "Allow %s to run" and the permission "Camera", index is 6. The text
     * before %s is unchanged by the replace, so the span from 6 to 12 covers exactly "Camera". If
     * there are several %s, all are replaced but only the first is coloured.
     */
    override fun initViews(view: View?) {
        val text = getString(mOriginId)
        val index = text.indexOf("%s")
        if (index != -1) {
            // Put the permission name into the text and colour it
            val tip = text.replace("%s", permission)
            val span = SpannableString(tip)
            span.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context ?: BaseApp.getInstance(),
                        R.color.c5
                    )
                ),
                index,
                index + permission.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            requireView().findViewById<TextView>(R.id.tvDesc)?.text =
                span
        } else {
            requireView().findViewById<TextView>(R.id.tvDesc)?.text =
                getString(mOriginId, permission)
        }
    }

    fun setOriginId(originId: Int) {
        mOriginId = originId
    }

    fun setPermission(permission: String) {
        this.permission = permission
    }

    override fun initData() {

    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
       return false
    }
}
