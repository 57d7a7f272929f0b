/*
 * Shows a guide dialog that displays a formatted file size and sets the height of a top spacer
 * view. Any tap on its root view closes it. Callers must call setArguments before the view is
 * initialised, because initView reads both stored values once and skips both updates unless both
 * are set.
 */
package com.cylerix.android.keepbooster.ui.dialog

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.motion.widget.formatStorageNumber
import com.android.pelrivik.baseui.BaseDialog
import com.cylerix.android.keepbooster.R
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.CleanUnitUtil

class TrashCleanRAMGuideDialog : BaseDialog() {
    override fun getLayoutId(): Int {
        return R.layout.dialog_trash_clean_ram_guide
    }

    private var size: Long? = null
    private var topHeight: Int? = null

    override fun initData() {}

    override fun initListener() {
        // A tap on the root view dismisses unless ClickUtils.isFastClick() flags it.
        view?.setOnClickListener {
            if (!ClickUtils.isFastClick())
                dismiss()
        }
    }

    override fun setTopMarginView() {
        // Hands the vgWhole layout to the base class overload that takes a view.
        setTopMarginView(requireView().findViewById<RelativeLayout>(R.id.vgWhole))
    }

    override fun initView(view: View?) {
        val size = size
        val topHeight = topHeight
        if (size != null && topHeight != null) {
            requireView().findViewById<TextView>(R.id.item_guide_file_size)?.text =
                getSizeText(size)
            requireView().findViewById<View>(R.id.view_top)?.layoutParams?.height = topHeight
            "TrashCleanRAMGuideDialog - topHeight:${this.topHeight}"
        }
    }

    fun setArguments(fileSize: Long, topMarginHeight: Int): TrashCleanRAMGuideDialog {
        size = fileSize
        topHeight = topMarginHeight
        return this
    }

    private fun getSizeText(size: Long): String {
        // Splits the byte count into a number and a unit, then appends the unit straight after the
        // formatted number with no space.
        val fileSizeArray = CleanUnitUtil.getStorageSize(size)
        return "${formatStorageNumber(fileSizeArray)}${fileSizeArray.unit}"
    }

    override fun onKey(
        dialog: DialogInterface?,
        keyCode: Int,
        event: KeyEvent?
    ): Boolean {
        return false
    }
}
