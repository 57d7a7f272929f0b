/*
 * Shows a section header by inflating the title layout and setting the given text; the stored
 * title is used only at construction.
 */
package com.cylerix.android.keepbooster.widget

import android.widget.FrameLayout

import com.cylerix.android.keepbooster.R
import com.pelrivik.android.base.BaseActivity2
import kotlinx.android.synthetic.main.item_special_permission_title.view.*

class PermissionTitleView(activity: BaseActivity2, title: String) : FrameLayout(activity) {
    private var title = ""

    init {
        this.title = title
        inflate(context, R.layout.item_special_permission_title, this)
        tvTitle?.text = title
    }
}
