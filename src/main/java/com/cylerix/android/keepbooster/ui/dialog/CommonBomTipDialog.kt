/*
 * A general tip dialog shows a title, a content text and one submit button, and reports the submit
 * tap to an optional callback along with an integer type. Callers set the content, the button
 * text, the type and the callback before the dialog is shown, and initView fills in default texts
 * for any that are still empty.
 */
package com.cylerix.android.keepbooster.ui.dialog

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import com.android.pelrivik.baseui.BaseDialog
import com.cylerix.android.keepbooster.R

import com.jalvator.ads.device.AdDataUtil

import com.pelrivik.android.base.utils.ClickUtils

/**
 * 公共提示通用
 */
class CommonBomTipDialog : BaseDialog(), View.OnClickListener {
    override fun getLayoutId(): Int = R.layout.dialog_common_bom_tip

    override fun initData() {}

    override fun initListener() {
        requireView().findViewById<Button>(R.id.btn_submit)?.setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.rl_common_dialog)?.setOnClickListener(this)
    }

    /**
     * These start empty, and initView fills in resource defaults only for the title and the submit
     * text.
     */
    private var mTitle = ""
    private var mContent = ""
    private var mSubmit = ""

    override fun initView(view: View?) {
        // An empty title falls back to a string resource, while empty content is shown as it is.
        if (AdDataUtil.isEmptyText(mTitle)) {
            mTitle = getString(R.string.WhatsAppCleaning_Dialoge_Title)
        }
        if (AdDataUtil.isEmptyText(mSubmit)) {
            mSubmit = getString(R.string.dialog_btn_confirm)
        }
        requireView().findViewById<TextView>(R.id.tv_title)?.text = mTitle
        requireView().findViewById<TextView>(R.id.tv_content)?.text = mContent
        requireView().findViewById<Button>(R.id.btn_submit)?.text = mSubmit
    }

    override fun onClick(v: View?) {
        if (ClickUtils.isFastDoubleClick()) {
            return
        }
        when (v?.id) {
            // A tap on the root layout dismisses the dialog without calling the callback.
            R.id.rl_common_dialog -> {
                dismiss()
            }
            R.id.btn_submit -> {
                // The callback runs before dismiss, and it gets null if setType was never called.
                mOnBtnCallBack?.onBtnClick(mType)
                dismiss()
            }
        }
    }

    private var mOnBtnCallBack: OnBtnCallBack? = null
    private var mType: Int? = null

    fun setOnBtnCallBack(mOnBtnCallBack: OnBtnCallBack?) {
        this.mOnBtnCallBack = mOnBtnCallBack
    }

    fun setType(type: Int) {
        this.mType = type
    }


    fun setContent(content: String) {
        this.mContent = content
    }

    fun setSubmit(submit: String) {
        this.mSubmit = submit
    }


    interface OnBtnCallBack {
        fun onBtnClick(type: Int?)
    }

    /**
     * Returns false, so key presses such as Back are not consumed and keep their default
     * behaviour.
     */
    override fun onKey(di: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }
}
