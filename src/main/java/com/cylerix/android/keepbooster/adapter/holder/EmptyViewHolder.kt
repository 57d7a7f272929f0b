/*
 * Placeholder row that shows the item_empty layout and binds no data into it.
 */
package com.cylerix.android.keepbooster.adapter.holder

import android.content.Context

import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.Security
import com.pelrivik.android.base.coustom.view.adapter.BaseHolder

class EmptyViewHolder(context: Context?) : BaseHolder(context) {

    override fun getLayoutId(): Int {
        return R.layout.item_empty
    }

    override fun bindData(data: Any?) {
        // A value that is neither a Security nor null makes this cast throw.
        val bean = data as Security?
    }
}
