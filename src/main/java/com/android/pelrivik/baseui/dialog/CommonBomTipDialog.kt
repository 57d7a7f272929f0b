/*
 * A confirm-style tip dialog that shows a title, content text and a submit button, and reports a
 * submit tap back to the caller. Callers set the content, the submit label, a type and a callback
 * through the setters; initView then reads those fields once. Setting a value after the view is
 * built leaves the screen unchanged. When a field is still empty, initView fills the title and the
 * submit label from string resources. A tap on the submit button passes mType to the callback and
 * closes the dialog. A tap on rl_common_dialog only closes it. Clicks that
 * ClickUtils.isFastDoubleClick flags are ignored.
 */
package com.android.pelrivik.baseui.dialog

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import com.android.pelrivik.baseui.BaseDialog
import com.android.pelrivik.baseui.R
import com.pelrivik.android.base.utils.ClickUtils

import com.jalvator.ads.device.AdDataUtil

class CommonBomTipDialog : BaseDialog(), View.OnClickListener {
    private var mOnBtnCallBack: OnBtnCallBack? = null
    private var mTitle: String = ""
    private var mContent: String = ""
    private var mSubmit: String = ""
    /**
     * Stays null unless setType is called, so onAction can receive null.
     */
    private var mType: Int? = null

    override fun initView(view: View?) {
        // An empty field falls back to a resource string. A caller-supplied label set through
        // setSubmit is kept.
        if (AdDataUtil.isEmptyText(mTitle)) mTitle = getString(R.string.WhatsAppCleaning_Dialoge_Title)
        if (AdDataUtil.isEmptyText(mSubmit)) mSubmit = getString(R.string.dialog_btn_confirm)
        // the fragment's own root view, not the parameter
        val mTvTitle = this.view!!.findViewById<TextView>(R.id.tv_title)
        mTvTitle?.text = mTitle
        val mTvconTent = this.view!!.findViewById<TextView>(R.id.tv_content)
        mTvconTent?.text = mContent
        val mTvSubmit = this.view!!.findViewById<Button>(R.id.btn_submit)
        mTvSubmit?.text = mSubmit
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_bom_tip_common
    }

    override fun initData() {
    }

    override fun initListener() {
        val btnSubmit = view!!.findViewById<Button>(R.id.btn_submit)
        btnSubmit?.setOnClickListener(this)
        val btnCancel = view!!.findViewById<RelativeLayout>(R.id.rl_common_dialog)
        btnCancel?.setOnClickListener(this)
    }

    /**
     * Returning false leaves every key event, back included, to default dialog handling.
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    override fun onClick(view: View?) {
        if (ClickUtils.isFastDoubleClick()){
            return
        }
        val viewId = view?.id
        when (viewId) {
            R.id.btn_submit -> {
                // The callback runs before dismiss, so it sees the dialog still showing. A null
                // callback just skips to dismiss.
                mOnBtnCallBack?.onAction(mType)
                dismiss()
            }
            R.id.rl_common_dialog -> {
                this.dismiss()
            }
        }
    }


    interface OnBtnCallBack {
        fun onAction(type: Int?)
    }


    fun setOnBtnCallBack(callback: OnBtnCallBack?) {
        mOnBtnCallBack = callback
    }

    fun setContent(content:String){
        mContent = content
    }

    fun setSubmit(submit:String){
        mSubmit = submit
    }

    fun setType(type:Int) {
        mType = type
    }
}
