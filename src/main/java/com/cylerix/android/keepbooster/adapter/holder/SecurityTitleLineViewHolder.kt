/*
 * Row holder that inflates item_security_title_line and fills no views; bindData only casts its
 * argument, throwing ClassCastException for a non-null value that is not a Security.
 */
package com.cylerix.android.keepbooster.adapter.holder

import android.content.Context
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.Security
import com.pelrivik.android.base.coustom.view.adapter.BaseHolder

class SecurityTitleLineViewHolder(context: Context?) : BaseHolder(context) {

    override fun getLayoutId(): Int {
        return R.layout.item_security_title_line
    }

    override fun bindData(data: Any?) {
        data as Security?
    }
}
