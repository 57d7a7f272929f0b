/*
 * Toggles selection of one trash detail row: the image view's selected state is flipped first and
 * then copied into the item, so both agree before the adapter's listener, if any, is told.
 */
package com.cylerix.android.keepbooster.adapter

import android.view.View
import android.widget.ImageView

import com.cylerix.android.keepbooster.data.model.TrasjChildDetails
import com.pelrivik.android.base.utils.ClickUtils

internal class ChoiceClickListener(
    private val adapter: TrasjChildDetailsAdapter,
    private val imageView: ImageView,
    private val details: TrasjChildDetails,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Rapid repeat clicks are dropped, so one quick double tap can't flip the state twice.
        if (ClickUtils.isFastClick()) {
            return
        }

        this.imageView.isSelected = !this.imageView.isSelected
        this.details.isSelect = this.imageView.isSelected
        this.adapter.listener?.onItemSelect(
            this.imageView.isSelected,
            this.adapter.group,
            this.adapter.child,
            this.details
        )
    }
}
