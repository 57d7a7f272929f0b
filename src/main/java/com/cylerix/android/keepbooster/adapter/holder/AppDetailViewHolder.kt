/*
 * Footer row for a PermissionsApp: both labels come from PermissionUtils.getPermissionLabelRes for
 * the same permissionType, with true giving the title and false the text below it.
 */
package com.cylerix.android.keepbooster.adapter.holder

import android.content.Context
import android.widget.TextView

import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.PermissionsApp
import com.cylerix.android.keepbooster.util.PermissionUtils
import com.pelrivik.android.base.coustom.view.adapter.BaseHolder

class AppDetailViewHolder(context: Context?) : BaseHolder(context) {

    override fun getLayoutId(): Int {
        return R.layout.item_app_detail_footer
    }

    override fun bindData(data: Any?) {
        // Null data leaves the views untouched; a value of another type makes the cast throw.
        val value = data as PermissionsApp?
        if (value != null) {
            val title = findViewById<TextView>(R.id.tv_title)
            title?.setText(PermissionUtils.getPermissionLabelRes(value.permissionType, true))

            val text = findViewById<TextView>(R.id.tv_bom)
            text?.setText(PermissionUtils.getPermissionLabelRes(value.permissionType, false))
        }
    }
}
