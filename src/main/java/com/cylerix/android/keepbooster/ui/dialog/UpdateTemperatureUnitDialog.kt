/*
 * Shows a two-option temperature unit picker whose pending choice is held in isSS. initData seeds
 * isSS from TemperatureFormatter.isCelsius and calls show(), and each row listener flips isSS and
 * redraws. Nothing is saved until confirm, which writes the choice to TemperatureFormatter and
 * AppSettingsManager, passes the same boolean to the optional callback and dismisses. Cancel, or a
 * tap on the root layout, dismisses without saving. The callback setter returns the dialog so it
 * can be chained.
 */
package com.cylerix.android.keepbooster.ui.dialog

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.android.pelrivik.baseui.BaseDialog
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.util.AppSettingsManager
import com.cylerix.android.keepbooster.util.TemperatureFormatter
import com.pelrivik.android.base.utils.ClickUtils

class UpdateTemperatureUnitDialog : BaseDialog(), View.OnClickListener {
  // Row click: index 0 sets isSS, index 1 clears it, then the selection is redrawn.
  class UnitSelectListener(private val index: Int, private val dialog: Any) : View.OnClickListener {

    override fun onClick(view: View) {
      when (index) {
        0 -> {
          (dialog as UpdateTemperatureUnitDialog).isSS = true
          (dialog as UpdateTemperatureUnitDialog).show()
        }
        1 -> {
          (dialog as UpdateTemperatureUnitDialog).isSS = false
          (dialog as UpdateTemperatureUnitDialog).show()
        }
        else -> throw NullPointerException()
      }
    }
  }

  override fun getLayoutId(): Int = R.layout.dialog_update_temperature_unit;

  override fun initView(view: View?) {
  }

  private var isSS = false;


  /**
   * Redraws both rows from isSS. The selected label gets text_selected_blue and its icon gets
   * choose, while the other row gets gray and unchoose. With isSS true, tv_ss and img_rb form the
   * selected pair; otherwise tv_hs and img_hb do. requireView() and context!! throw if this runs
   * while no view or context is attached.
   */
  fun show() {
    if (isSS) {
      requireView().findViewById<TextView>(R.id.tv_ss).setTextColor(ContextCompat.getColor(context!!, R.color.text_selected_blue));
      requireView().findViewById<TextView>(R.id.tv_hs).setTextColor(ContextCompat.getColor(context!!, R.color.text_unselected_gray));
      requireView().findViewById<AppCompatImageView>(R.id.img_hb)?.setImageDrawable(AppCompatResources.getDrawable(context!!, R.drawable.unchoose))
      requireView().findViewById<AppCompatImageView>(R.id.img_rb)?.setImageDrawable(AppCompatResources.getDrawable(context!!, R.drawable.choose));
    } else {
      requireView().findViewById<TextView>(R.id.tv_ss).setTextColor(ContextCompat.getColor(context!!, R.color.text_unselected_gray));
      requireView().findViewById<TextView>(R.id.tv_hs).setTextColor(ContextCompat.getColor(context!!, R.color.text_selected_blue));
      requireView().findViewById<AppCompatImageView>(R.id.img_hb)?.setImageDrawable(AppCompatResources.getDrawable(context!!, R.drawable.choose))
      requireView().findViewById<AppCompatImageView>(R.id.img_rb)?.setImageDrawable(AppCompatResources.getDrawable(context!!, R.drawable.unchoose));
    }
  }

  override fun initListener() {
    requireView().findViewById<TextView>(R.id.btn_cancel)?.setOnClickListener(this@UpdateTemperatureUnitDialog);
    requireView().findViewById<TextView>(R.id.btn_confirm)?.setOnClickListener(this@UpdateTemperatureUnitDialog);
    // The rows use their own listener instead of this dialog's onClick, so a row tap bypasses the
    // fast-click check and only changes the pending choice.
    requireView().findViewById<LinearLayout>(R.id.rb_ss).setOnClickListener(UnitSelectListener(0, this));
    requireView().findViewById<LinearLayout>(R.id.rb_hs).setOnClickListener(UnitSelectListener(1, this));
    requireView().findViewById<RelativeLayout>(R.id.rl_update_temperature_dialog)?.setOnClickListener(this@UpdateTemperatureUnitDialog)

  }

  /**
   * Starts from the saved setting so the dialog opens with the current unit highlighted.
   */
  override fun initData() {
    isSS = TemperatureFormatter.isCelsius(context);
    show();
  }

  override fun onClick(v: View?) {
    // Returns early when ClickUtils.isFastClick() reports true, so a rapid repeat tap does
    // nothing.
    if (ClickUtils.isFastClick()) return
    when (v?.id) {
      R.id.btn_cancel, R.id.rl_update_temperature_dialog -> dismiss()
      R.id.btn_confirm -> {
        // For example, after a tap on rb_hs, isSS is false, so this calls setCelsius(false) and
        // the callback receives false.
        if (isSS) {
          TemperatureFormatter.setCelsius(true);
          AppSettingsManager.setTemperatureUnitFlag(false);
          if (null != mOnUpdateTemperatureDialogCallBack) {
            mOnUpdateTemperatureDialogCallBack?.OnUpdateTemperatureDialogConfirm(true)
          }
        } else {
          TemperatureFormatter.setCelsius(false);
          AppSettingsManager.setTemperatureUnitFlag(false);
          if (null != mOnUpdateTemperatureDialogCallBack) {
            mOnUpdateTemperatureDialogCallBack?.OnUpdateTemperatureDialogConfirm(false)
          }
        }
        this@UpdateTemperatureUnitDialog.dismiss();
      }
      else -> {
      }
    }
  }


  /**
   * Returning false leaves every key, including back, to the dialog's default handling.
   */
  override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
    return false
  }

  /**
   * When this is null, confirm still saves the unit but notifies no one.
   */
  private var mOnUpdateTemperatureDialogCallBack: UpdateTemperatureDialogCallBack? = null;

  interface UpdateTemperatureDialogCallBack {
    fun OnUpdateTemperatureDialogConfirm(isSelect: Boolean)
  }

  fun setOnUpdateTemperatureDialogCallBack(callBack: UpdateTemperatureDialogCallBack?): UpdateTemperatureUnitDialog {
    mOnUpdateTemperatureDialogCallBack = callBack;
    return this;
  }
}
