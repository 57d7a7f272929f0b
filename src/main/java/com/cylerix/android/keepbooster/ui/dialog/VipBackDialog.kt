/*
 * Shows a dialog with a close icon and a VIP button and forwards each tap to the optional
 * OnVipBackDialogCallBack. initView sets the button text, initListener routes both views to
 * onClick, and onClick drops taps that ClickUtils reports as too fast.
 */
package com.cylerix.android.keepbooster.ui.dialog

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.android.pelrivik.baseui.BaseDialog
import com.cylerix.android.keepbooster.R
import com.pelrivik.android.base.utils.ClickUtils

class VipBackDialog : BaseDialog(), View.OnClickListener {
  override fun onClick(v: View?) {
    if (ClickUtils.isFastClick()) return;

    when (v?.id) {
      // Close dismisses first and then calls onBackClick, whereas tv_vip calls onVipClick before
      // dismissing. With no callback set, either tap just closes the dialog.
      R.id.iv_close -> {
        dismiss();
        mOnVipBackDialogCallBack?.onBackClick()
      }
      R.id.tv_vip -> {

        mOnVipBackDialogCallBack?.onVipClick()
        dismiss();
      }
      else -> {
      }
    }
  }

  override fun getLayoutId(): Int = R.layout.dialog_vip_back;

  override fun initView(dialogView: View?) {
    requireView().findViewById<TextView>(R.id.tv_vip)?.setText(R.string.vip_back_vip)
  }

  override fun initData() {

  }

  override fun initListener() {
    requireView().findViewById<TextView>(R.id.iv_close)?.setOnClickListener(this@VipBackDialog);
    requireView().findViewById<TextView>(R.id.tv_vip)?.setOnClickListener(this@VipBackDialog)

  }

  override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
    return false;
  }


  var mOnVipBackDialogCallBack: OnVipBackDialogCallBack? = null;

  interface OnVipBackDialogCallBack {
    fun onVipClick()
    fun onBackClick()
  }

  fun setOnVipBackDialogCallBack(callBack: OnVipBackDialogCallBack?) {
    mOnVipBackDialogCallBack = callBack;
  }
}
