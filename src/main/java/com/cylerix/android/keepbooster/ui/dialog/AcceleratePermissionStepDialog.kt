/*
 * Shows a dialog that lists which of three permissions are still missing: usage stats, the
 * accessibility service, and the BACKGROUND_POP key. It hides the row of each one that was not
 * passed in. The caller fills the list with initPermissionData before initView builds the rows. It
 * then drives the display with permissionActivate and permissionDeactivate, which restyle a row
 * and tick or clear its check box, and with refreshGuideTipText, which shows the remaining step
 * count. Taps on the accelerate area or the continue button go to the continueClick callback.
 */
package com.cylerix.android.keepbooster.ui.dialog

import android.content.DialogInterface
import com.cylerix.android.keepbooster.util.PermissionUtils
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.android.pelrivik.baseui.BaseDialog
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.utils.ClickUtils
import com.cylerix.android.keepbooster.R

class AcceleratePermissionStepDialog : BaseDialog() {
    /**
     * Called from both the accelerate area and the continue button; it defaults to a no-op, so
     * taps before a caller assigns it do nothing.
     */
    var continueClick: () -> Unit = {}
    /**
     * Private copy of the missing-permission keys; initView picks visible rows by exact string
     * membership, so keys must match the literal strings used there.
     */
    private val lackPermissionList = arrayListOf<String>()
    private val visibleViewList = arrayListOf<ImageView>()
    /**
     * Remaining step count; initView seeds it with the number of missing keys and
     * refreshGuideTipText overwrites it.
     */
    private var step = 0

    override fun getLayoutId(): Int =
        R.layout.dialog_accelerate_permission_step

    override fun initData() {
    }

    override fun initListener() {
        // Each tap is ignored whenever ClickUtils.isFastClick() returns true; the close icon
        // dismisses, while the other two views forward to continueClick.
        view!!.findViewById<LinearLayout>(R.id.vgAccelerate)?.setOnClickListener {
            if (!ClickUtils.isFastClick()) {
                continueClick()
            }
        }
        view!!.findViewById<AppCompatImageView>(R.id.ivClose)?.setOnClickListener {
            if (!ClickUtils.isFastClick()) {
                dismiss()
            }
        }
        view!!.findViewById<TextView>(R.id.btnContinue)?.setOnClickListener {
            if (!ClickUtils.isFastClick()) {
                continueClick()
            }
        }
    }

    /**
     * Copies the caller's list rather than keeping it, so later edits to the argument do not
     * change which rows initView shows; it must run before initView reads the list.
     */
    fun initPermissionData(lackPermissionList: ArrayList<String>) {
        this.lackPermissionList.clear()
        this.lackPermissionList.addAll(lackPermissionList)
    }

    override fun initView(view: View) {
        visibleViewList.clear()
        // For example, two missing keys give step 2 until refreshGuideTipText is called.
        step = lackPermissionList.size
        if (!lackPermissionList.contains("android.permission.PACKAGE_USAGE_STATS")) {
            this.view!!.findViewById<LinearLayout>(R.id.vgStatus).visibility = View.GONE
        } else {
            visibleViewList.add(this.view!!.findViewById<AppCompatImageView>(R.id.ivUsage))
        }
        if (!lackPermissionList.contains("android.permission.BIND_ACCESSIBILITY_SERVICE")) {
            this.view!!.findViewById<LinearLayout>(R.id.vgAccessibility).visibility = View.GONE
        } else {
            visibleViewList.add(this.view!!.findViewById<AppCompatImageView>(R.id.ivAccessibility))
        }
        if (!lackPermissionList.contains("BACKGROUND_POP")) {
            this.view!!.findViewById<LinearLayout>(R.id.vgBackground).visibility = View.GONE
        } else {
            visibleViewList.add(this.view!!.findViewById<AppCompatImageView>(R.id.ivBackground))
        }
        // The tvAssist label always comes from PermissionUtils, whichever rows stay visible.
        this.view!!.findViewById<TextView>(R.id.tvAssist).text = PermissionUtils.getAutostartLabel(requireContext())
    }

    /**
     * Keys that match no branch change nothing; the accessibility key styles the tvAssist and
     * cbAssist pair, whose label initView set to the autostart text.
     */
    fun permissionActivate(permission: String) {
        when (permission) {
            "android.permission.BIND_ACCESSIBILITY_SERVICE" -> {
                textViewActivate(view!!.findViewById<TextView>(R.id.tvAssist))
                view!!.findViewById<AppCompatCheckBox>(R.id.cbAssist).isChecked = true
            }
            "android.permission.PACKAGE_USAGE_STATS" -> {
                textViewActivate(view!!.findViewById<TextView>(R.id.tvUsage))
                view!!.findViewById<AppCompatCheckBox>(R.id.cbUsage).isChecked = true
            }
            "BACKGROUND_POP" -> {
                textViewActivate(view!!.findViewById<TextView>(R.id.tvBackground))
                view!!.findViewById<AppCompatCheckBox>(R.id.cbBackground).isChecked = true
            }
        }
    }

    /**
     * Reverses permissionActivate for the same three keys: it restores the plain text style and
     * clears the check box.
     */
    fun permissionDeactivate(permission: String) {
        when (permission) {
            "android.permission.BIND_ACCESSIBILITY_SERVICE" -> {
                textViewDeactivate(view!!.findViewById<TextView>(R.id.tvAssist))
                view!!.findViewById<AppCompatCheckBox>(R.id.cbAssist).isChecked = false
            }
            "android.permission.PACKAGE_USAGE_STATS" -> {
                textViewDeactivate(view!!.findViewById<TextView>(R.id.tvUsage))
                view!!.findViewById<AppCompatCheckBox>(R.id.cbUsage).isChecked = false
            }
            "BACKGROUND_POP" -> {
                textViewDeactivate(view!!.findViewById<TextView>(R.id.tvBackground))
                view!!.findViewById<AppCompatCheckBox>(R.id.cbBackground).isChecked = false
            }
        }
    }

    /**
     * 刷新提示文案
     */
    fun refreshGuideTipText(step: Int) {
        // Stored before the placeholder check, so step changes even when the string has no %s and
        // the shown text is left as it was.
        this.step = step
        val text = getString(R.string.accelerate_permission_step_text)
        val beginIndex = text.indexOf("%s")
        if (beginIndex < 0) {
            return
        }
        // Every %s is replaced, but the spans below cover only the single character at the first
        // placeholder's index; for example, step 3 in a text beginning with %s styles the "3" at
        // index 0 in gray at 16sp.
        val showText = text.replace("%s", step.toString())
        val spannableString = SpannableString(showText)
        // Falls back to the application context for the colour when the dialog has no context of
        // its own.
        val color = ContextCompat.getColor(context ?: BaseApp.getInstance(), R.color.text_hint_gray)
        spannableString.setSpan(ForegroundColorSpan(color), beginIndex, beginIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val textSize = requireContext().resources.getDimensionPixelSize(R.dimen.sp16)
        spannableString.setSpan(AbsoluteSizeSpan(textSize), beginIndex, beginIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        view?.findViewById<TextView>(R.id.tvStepTip)?.text = spannableString
    }

    /**
     * Highlight style for a granted row: the unselected-gray colour, 16sp and bold; the !! throws
     * when the dialog has no context.
     */
    fun textViewActivate(tv: TextView) {
        tv.setTextColor(context?.resources?.getColor(R.color.text_unselected_gray)!!)
        tv.textSize = 16f
        tv.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    }

    /**
     * Plain style that undoes textViewActivate: dark colour, 14sp and normal weight; the !! throws
     * likewise without a context.
     */
    fun textViewDeactivate(tv: TextView) {
        tv.setTextColor(context?.resources?.getColor(R.color.text_dark)!!)
        tv.textSize = 14f
        tv.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
    }

    /**
     * Returning false consumes no key, so every key, back included, is left to the dialog's
     * default handling.
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, keyEvent: KeyEvent?): Boolean {
        return false
    }
}
