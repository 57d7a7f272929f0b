package com.cylerix.android.keepbooster.ui.vip

import android.widget.CompoundButton

/**
 * Mirrors a check box into the given item's isEnabled field, the mark that the check-all box and
 * the delete button work with.
 */
class AutoSetItemCheckListener(private val item: SetTimeItem) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        item.isEnabled = isChecked
    }
}
