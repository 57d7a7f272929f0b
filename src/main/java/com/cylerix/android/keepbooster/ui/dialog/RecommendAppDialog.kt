/*
 * Shows one promoted app's icon, name and description, and hands its download link to the caller
 * on submit. The caller sets the PromotionApp and Callback before the view is built. initData
 * fills the views from the app, and initListener routes the delete icon, submit text and root
 * layout to onClick, which dispatches by view id.
 */
package com.cylerix.android.keepbooster.ui.dialog

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.android.pelrivik.baseui.BaseDialog
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.net.model.PromotionApp
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.DeviceUtils

class RecommendAppDialog : BaseDialog(), View.OnClickListener {

    /**
     * When null, initData leaves the views untouched and submit only dismisses.
     */
    private var mPromotionApp: PromotionApp? = null
    private var mOnBtnCallBack: Callback? = null

    fun setOnBtnCallBack(mOnBtnCallBack: Callback?) {
        this.mOnBtnCallBack = mOnBtnCallBack
    }

    fun setPromotionApp(mPromotionApp: PromotionApp?) {
        this.mPromotionApp = mPromotionApp
    }

    override fun getLayoutId() = R.layout.dialog_recommend_app
    override fun initView(rootView: View?) {

    }

    /**
     * view!! throws if this runs before the view exists. Inside apply, image_url, name and desc
     * refer to the PromotionApp.
     */
    override fun initData() {
        mPromotionApp?.apply {
            val v = view!!
            DeviceUtils.loadImageUrlGlobal(this.image_url, v.findViewById<AppCompatImageView>(R.id.iv_icon))
            v.findViewById<TextView>(R.id.tv_name)?.setText(this.name)
            v.findViewById<TextView>(R.id.tv_desc)?.setText(this.desc)
        }
    }

    override fun initListener() {
        view!!.let {
            it.findViewById<AppCompatImageView>(R.id.iv_del)?.setOnClickListener(this)
            it.findViewById<TextView>(R.id.tv_submit)?.setOnClickListener(this)
            it.findViewById<RelativeLayout>(R.id.rl_recommend_app_dialog)?.setOnClickListener(this)
        }
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?) = false

    override fun onClick(v: View?) {
        // Fast repeated taps are dropped before the id is read.
        if (ClickUtils.isFastDoubleClick()) return
        val id = v?.id
        when {
            id == R.id.tv_submit -> {
                // A null app or a null download_url skips onBtnClick, but the dialog still
                // dismisses.
                mPromotionApp?.let {
                    it.download_url?.let { url ->
                        mOnBtnCallBack?.onBtnClick(url)
                    }
                }
                dismiss()
            }
            id == R.id.rl_recommend_app_dialog || id == R.id.iv_del -> {
                // onClickDismiss runs before dismiss; the submit path never calls it.
                mOnBtnCallBack?.onClickDismiss()
                dismiss()
            }
        }
    }

    interface Callback {
        fun onBtnClick(url: String)
        fun onClickDismiss()
    }

}
