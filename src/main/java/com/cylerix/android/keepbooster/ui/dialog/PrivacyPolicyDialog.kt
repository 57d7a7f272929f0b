/*
 * Shows a non-cancelable privacy consent dialog. Its text joins the policy and terms titles, and
 * each title becomes a tappable link that PolicyLinkClickListener turns into a browser page. The
 * cancel and confirm buttons go through FastClickListener, run the matching callback and dismiss
 * the dialog. Confirm also stores the agreement flag in PreferenceHelper.
 */
package com.cylerix.android.keepbooster.ui.dialog

import android.content.DialogInterface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.android.pelrivik.baseui.BaseDialog
import com.cylerix.android.keepbooster.R
import com.pelrivik.android.base.utils.PreferenceHelper

class PrivacyPolicyDialog : BaseDialog() {
    /**
     * Runs on confirm before the agreement flag is written, so reading the flag inside it still
     * gives the earlier value.
     */
    var onCoutinue: () -> Unit =  {}
    var onCancel: () -> Unit = {}
    override fun getLayoutId(): Int = R.layout.dialog_privacy_policy

    override fun initData() {
        setDialogCancelable(false)
    }

    override fun initListener() {
        view?.findViewById<TextView>(R.id.cancel_button)?.setOnClickListener(FastClickListener(FastClickListener.TYPE_CANCEL) {
            onCancel.invoke()
            dismissDialog()
        })
        view?.findViewById<TextView>(R.id.confirm_button)?.setOnClickListener(FastClickListener(FastClickListener.TYPE_CONFIRM) {
            onCoutinue.invoke()
            // Written only on confirm; cancel leaves the key untouched.
            PreferenceHelper.getInstance().putBoolean("is_agreed_privacy_policy", true)
            dismissDialog()
        })

    }

    override fun initView(view: View?) {
        // LinkMovementMethod routes taps inside the TextView to the ClickableSpans set below;
        // without it the links do not respond.
        this.view?.findViewById<TextView>(R.id.tvPolicyAndService)?.movementMethod = LinkMovementMethod.getInstance()
        val privacy = getString(R.string.PrivatePolicy)
        val connector = getString(R.string.And)
        val termsOfService = getString(R.string.TermsOfService)
        val content = "$privacy$connector$termsOfService"
        val builder = SpannableString(content)
        // PrivacyPolicy
        var start = content.indexOf(privacy, 0, false)
        if (start != -1) {
            var end = start + privacy.length
            builder.setSpan(ForegroundColorSpan(ContextCompat.getColor(context!!, R.color.html_text_link)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val clickListener = PolicyLinkClickListener(0, this)
            builder.setSpan(NoUnderlineClickableSpan(clickListener), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // TermsOfService
        start = content.indexOf(termsOfService, 0, false)
        if (start != -1) {
            val end = start + termsOfService.length
            builder.setSpan(ForegroundColorSpan(ContextCompat.getColor(context!!, R.color.html_text_link)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val clickListener = PolicyLinkClickListener(1, this)
            builder.setSpan(NoUnderlineClickableSpan(clickListener), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        this.view?.findViewById<TextView>(R.id.tvPolicyAndService)?.text = builder
    }

    /**
     * 无下划线的可点击文字
     */
    inner class NoUnderlineClickableSpan(private val clickListener: View.OnClickListener) :
        ClickableSpan(), View.OnClickListener {
        override fun onClick(widget: View) {
            clickListener.onClick(widget)
        }

        /**
         * Skips the ClickableSpan default, so the link gets neither underline nor link colour from
         * it; the colour comes from the ForegroundColorSpan.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Returning true reports every key, back included, as handled.
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return true
    }
}
