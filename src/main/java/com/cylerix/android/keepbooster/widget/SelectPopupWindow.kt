/*
 * Builds a full-screen selection popup that lists the given strings as unselected FeedbackItems in
 * a RecyclerView, with confirm and cancel buttons. Item taps go through SelectItemClickListener,
 * which toggles selection in the shared adapter and updates the confirm button through the
 * internal adapter and confirmView fields. Confirm passes the selected names to the listener, and
 * cancel clears the selection and dismisses.
 */
package com.cylerix.android.keepbooster.widget

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.adapter.FeedbackAdapter
import com.cylerix.android.keepbooster.data.FeedbackItem
import com.pelrivik.android.base.utils.ClickUtils

class SelectPopupWindow(
    private var activity: Activity,
    private val items: Array<String>?,
    private val listener: OnSelectListener?
) :
    PopupWindow(activity), View.OnClickListener {
    internal var confirmView: TextView? = null
    internal var adapter: FeedbackAdapter? = null

    init {
        // All setup sits in one try, so an exception during inflation or wiring skips every later
        // step, including the size, content view and focus settings.
        try {
            val inflater = LayoutInflater.from(activity)
            val contentView = inflater.inflate(R.layout.popup_select_layout_v530, null)
            confirmView = contentView?.findViewById(R.id.confirm_view)
            confirmView?.setOnClickListener(this)
            contentView?.findViewById<View>(R.id.cancel_action_btn)?.setOnClickListener(this)
            val recycler = contentView?.findViewById<RecyclerView>(R.id.recycler)
            val layoutManager = LinearLayoutManager(activity)
            recycler?.layoutManager = layoutManager
            adapter = FeedbackAdapter()
            recycler?.adapter = adapter
            adapter?.setOnItemClickListener(SelectItemClickListener<Any>(this))
            // A null items array leaves the list empty.
            items?.forEach {
                adapter?.add(FeedbackItem(it, false))
            }
            // Confirm starts disabled because nothing is selected yet; SelectItemClickListener and
            // reset() keep it in step with the selection afterwards.
            confirmView?.isEnabled = false

            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            this.contentView = contentView
            animationStyle = R.style.select_popupwindow_animation
            isFocusable = true // 设置PopupWindow可获得焦点
            isOutsideTouchable = true
            setBackgroundDrawable(ColorDrawable(0))
        } catch (e: Throwable) {
        }
    }

    // 清空选中
    fun reset() {
        adapter?.setAllSelected(false)
        confirmView?.isEnabled = false
    }

    fun show() {
        try {
            // Anchors at the root content view's first child with NO_GRAVITY at offset 0,0;
            // failures are printed rather than thrown.
            showAtLocation(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0), Gravity.NO_GRAVITY, 0, 0)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onClick(v: View?) {
        if (ClickUtils.isFastDoubleClick()) {
            return
        }
        when (v?.id) {
            R.id.confirm_view -> {
                // Confirm neither dismisses the popup nor clears the selection; the listener
                // receives null if the adapter was never created.
                listener?.onSelect(adapter?.getSelectedNames())
            }
            R.id.cancel_action_btn -> {
                reset()
                dismiss()
            }
            else -> {
            }
        }
    }

    interface OnSelectListener {
        fun onSelect(items: ArrayList<String>?)
    }
}
