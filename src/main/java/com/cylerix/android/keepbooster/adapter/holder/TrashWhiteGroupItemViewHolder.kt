/*
 * Binds one group row of an expandable trash list, showing the group's name, its child count, an
 * expand arrow and a three-state select-all icon. The icon is chosen from TrashGroup.getStatus().
 * showChoose decides whether the row shows the select icon or the count. A tap on the icon flips
 * the group's isChecked and reports it through OnChooseListener. Row taps go to whatever listener
 * setOnClick attached.
 */
package com.cylerix.android.keepbooster.adapter.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources

import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.model.TrashGroup
import com.pelrivik.android.base.coustom.view.adapter.holder.GroupVH

class TrashWhiteGroupItemViewHolder(view: View?) :
  GroupVH(view) {

  /**
   * These views are null when the view is null or lacks the id, so every later use goes through a
   * safe call.
   */
  var tvTypeName: TextView? = view?.findViewById(R.id.tvTypeName)
  var tvTotalSize: TextView? = view?.findViewById(R.id.tvTotalSize)
  var mChooseAll: ImageView? = view?.findViewById(R.id.v_all)

  /**
   * Hidden while the group is expanded and shown while it is collapsed.
   */
  var bottom: View? = view?.findViewById<View>(R.id.v_arrow_bottom)

  /**
   * Expansion is shown through tvTypeName's selected state, the same flag onBindView sets from
   * data.isExpand.
   */
  fun changeArrow(isExpand: Boolean) {
    tvTypeName?.let {
      it.isSelected = isExpand
    }
  }

  var listener: View.OnClickListener? = null

  fun onBindView(position: Int, data: TrashGroup, listener: OnChooseListener?, showChoose: Boolean) {

    if (data.isExpand) {
      bottom?.visibility = View.GONE
    } else {
      bottom?.visibility = View.VISIBLE
    }

    tvTypeName?.let {
      it.text = data.name
    }

    val size: String
    // The count shown is the number of children, for example 3 for three children, whatever
    // chooseSize holds.
    if (data.chooseSize == 0L) {
      size = "" + data.childList.size
    } else {
      size = "" + data.childList.size
    }

    tvTotalSize?.let {itTotalSize ->
      itTotalSize.text = size

    }

    tvTypeName?.let { itTypeName ->
      itTypeName.isSelected = data.isExpand
    }



    // Status 0, 1 and 2 map to the normal, selected and partial icons; any other value leaves the
    // image from the previous bind.
    when (data.getStatus()) {
      0 ->
        mChooseAll?.let { itAll ->

            itAll.setImageDrawable(AppCompatResources.getDrawable(itAll.context, R.drawable.function_junk_btn_normal))

        }

      1 -> {
        mChooseAll?.let { itAll ->
            itAll.setImageResource(R.drawable.clean_selected)

        }
      }

      2 -> {
        mChooseAll?.let { itAll ->

            itAll.setImageDrawable(AppCompatResources.getDrawable(itAll.context, R.drawable.function_junk_partilselect))

        }
      }
    }
    // Exactly one of the select icon and the count is visible.
    if (showChoose) {
      mChooseAll?.visibility= View.VISIBLE
      tvTotalSize?.visibility= View.GONE
    } else {
      mChooseAll?.visibility = View.GONE
      tvTotalSize?.visibility = View.VISIBLE
    }

    mChooseAll?.isSelected = data.isChecked
    // The click listener is replaced on every bind, so a recycled holder reports the position and
    // group of its latest bind.
    mChooseAll?.setOnClickListener {
      // read the current view at click time
      mChooseAll?.let { itAll ->
        itAll.isSelected = !itAll.isSelected
        data.isChecked = itAll.isSelected
        data.getStatus()
        // isChooseAll receives the opposite of the state just set, so selecting the group sends
        // false.
        listener?.onChooseChanged(position, !itAll.isSelected, data)
      }
    }
  }

  /**
   * Keeps the listener and attaches it to the whole row.
   */
  fun setOnClick(listener: View.OnClickListener?) {
    this.listener = listener
    this.itemView.setOnClickListener(listener)
  }


  interface OnChooseListener {
    fun onChooseChanged(position: Int, isChooseAll: Boolean, group: TrashGroup?)
  }

}
