/*
 * Shows a wheel picker of four mode names and reports the one chosen. initViews loads the names,
 * moves the wheel to the item given through setInitialItem and seeds selectedItem. initData keeps
 * selectedItem in step as the wheel moves, and the confirm button passes selectedItem to
 * confirmClick. Confirm, cancel and close all dismiss the dialog, and each click first passes the
 * fast-click check in SelectDialogClickListener.
 */
package com.cylerix.android.battery.ui.dialog

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.AppCompatImageView
import com.android.pelrivik.baseui.BaseDialogFragment
import com.cylerix.android.battery.R
import com.cylerix.android.battery.widget.picker.WheelPicker
import com.pelrivik.android.base.utils.ClickUtils

class SelectDialog : BaseDialogFragment() {

    /**
     * Starts as the empty string, which passes the non-null check on confirm. So confirmClick
     * receives "" if neither initViews nor the wheel has set a value.
     */
    var selectedItem: String? = ""
    /**
     * Left unassigned unless the caller sets it. Confirm checks isInitialized before calling it.
     */
    lateinit var confirmClick: (String) -> Unit
    private var dataList: ArrayList<String?> = arrayListOf()
    private var initialItem: String? = ""


    override fun initData() {
        val wheelPicker = requireView().findViewById<WheelPicker<String?>>(R.id.selectPicker)
        wheelPicker.setOnWheelChangeListener(object : WheelPicker.OnWheelChangeListener<String?> {
            override fun onWheelSelected(item: String?, position: Int) {
                selectedItem = item as String
            }
        })

    }


    override fun initListeners() {

        val btnConfirm = view?.findViewById<Button>(R.id.btn_confirm)
        if (btnConfirm != null) {
            btnConfirm.setOnClickListener(SelectDialogClickListener {
                // The callback runs only when it has been assigned and an item is known. dismissAllowingStateLoss() runs
                // either way.
                if (::confirmClick.isInitialized && selectedItem!=null){
                    confirmClick.invoke(selectedItem!!)}
                dismissAllowingStateLoss()
            })
        }

        val btnCancel = view?.findViewById<Button>(R.id.btn_cancel)
        if (btnCancel != null) {
            btnCancel.setOnClickListener(SelectDialogClickListener {
                dismissAllowingStateLoss()
            })
        }
        val ivClose = view?.findViewById<AppCompatImageView>(R.id.ivClose)
        if (ivClose != null) {
            ivClose.setOnClickListener(SelectDialogClickListener { dismissAllowingStateLoss() })
        }

    }

    /**
     * Wraps each button action so that clicks ClickUtils reports as fast are dropped before the
     * action runs.
     */
    internal class SelectDialogClickListener(private var action:(View) -> Unit) :
        View.OnClickListener {
        override fun onClick(view: View) {
            if (ClickUtils.isFastClick()) {
                return
            }
            action.invoke(view)

        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_select
    }

    override fun initViews(view: View?) {
        // An entry is null when no context is attached. Positions 0 to 3 follow this order.
        dataList = arrayListOf(getContext()?.getString(R.string.BatteryProtection_Mode_Smart)
            , getContext()?.getString(R.string.BatteryProtection_Mode_Long_Standby)
            , getContext()?.getString(R.string.PowerSaving_Bed_Mode)
            , getContext()?.getString(R.string.BatteryProtection_Mode_MyMode))
        val picker = requireView().findViewById<WheelPicker<String?>>(R.id.selectPicker)
        picker.setDataList(
            dataList
        )
        picker.setCurrentPosition(dataList.indexOf(initialItem))
        try {
            // If initialItem is not in the list, indexOf gives -1, get(-1) throws, and the empty
            // catch leaves selectedItem unchanged.
            selectedItem = dataList.get(dataList.indexOf(initialItem))
        } catch (e: Exception) {
        }
        dialog?.window?.setWindowAnimations(R.style.dialog_animation_bottom)
    }

    /**
     * Must be called before initViews for the wheel to start on this item. Returns this for
     * chaining.
     */
    fun setInitialItem(name:String?):SelectDialog{
        this.initialItem = name
        return this
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
      return false
    }

}
