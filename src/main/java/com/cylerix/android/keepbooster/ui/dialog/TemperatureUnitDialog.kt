/*
 * Lets the user pick one of two temperature-unit options. initData loads the stored setting into a
 * local flag, the two radio rows flip that flag and repaint the highlights, and confirm writes the
 * flag back to TemperatureFormatter and tells the listener. Cancel or a tap on the root layout
 * closes without saving. Only the buttons and the root layout pass the fast-double-click filter;
 * the radio rows do not.
 */
package com.cylerix.android.keepbooster.ui.dialog

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.android.pelrivik.baseui.BaseDialogFragment
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.util.TemperatureFormatter
import com.pelrivik.android.base.utils.ClickUtils
import kotlinx.android.synthetic.main.dialog_update_temperature_unit.*

class TemperatureUnitDialog : BaseDialogFragment(), View.OnClickListener {
    interface OnUnitChangeListener {
        fun onUnitSelected(fahrenheit: Boolean)
    }

    private var listener: OnUnitChangeListener? = null
    // Holds the value read from TemperatureFormatter.isCelsius and is written back through
    // setCelsius; true corresponds to the rb_ss row.
    private var fahrenheit = false

    // True highlights tv_ss and marks img_rb chosen; false highlights tv_hs and marks img_hb.
    // context!! throws if the fragment is detached.
    private fun updateSelection() {
        if (fahrenheit) {
            tv_ss.setTextColor(ContextCompat.getColor(context!!, R.color.text_selected_blue))
            tv_hs.setTextColor(ContextCompat.getColor(context!!, R.color.text_unselected_gray))
            img_hb?.setImageDrawable(AppCompatResources.getDrawable(context!!, R.drawable.unchoose))
            img_rb?.setImageDrawable(AppCompatResources.getDrawable(context!!, R.drawable.choose))
        } else {
            tv_ss.setTextColor(ContextCompat.getColor(context!!, R.color.text_unselected_gray))
            tv_hs.setTextColor(ContextCompat.getColor(context!!, R.color.text_selected_blue))
            img_hb?.setImageDrawable(AppCompatResources.getDrawable(context!!, R.drawable.choose))
            img_rb?.setImageDrawable(AppCompatResources.getDrawable(context!!, R.drawable.unchoose))
        }
    }

    override fun initData() {
        fahrenheit = TemperatureFormatter.isCelsius(context)
        // Repaint after seeding so the stored option appears selected on open.
        updateSelection()
    }

    override fun initListeners() {
        btn_cancel?.setOnClickListener(this)
        btn_confirm?.setOnClickListener(this)
        rb_ss.setOnClickListener {
            fahrenheit = true
            updateSelection()
        }
        rb_hs.setOnClickListener {
            fahrenheit = false
            updateSelection()
        }
        rl_update_temperature_dialog?.setOnClickListener(this)
    }

    override fun initViews(view: View?) {
    }

    override fun onClick(v: View?) {
        if (ClickUtils.isFastDoubleClick()) {
            return
        }
        when (v?.id) {
            R.id.rl_update_temperature_dialog -> dismissDialog()
            R.id.btn_cancel -> dismissDialog()
            R.id.btn_confirm -> {
                // Persists the choice and passes the same value to the listener before dismissing.
                if (fahrenheit) {
                    TemperatureFormatter.setCelsius(true)
                    listener?.onUnitSelected(true)
                } else {
                    TemperatureFormatter.setCelsius(false)
                    listener?.onUnitSelected(false)
                }
                dismissDialog()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_update_temperature_unit
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    // Returns this dialog so the call can be chained.
    fun setOnUnitChangeListener(listener: OnUnitChangeListener?) = this.apply {
        this@TemperatureUnitDialog.listener = listener
    }
}
