/*
 * A single shared child-click listener; attaching it to an adapter makes clicks on child views do
 * nothing.
 */
package com.cylerix.android.keepbooster.ui.filerecovery.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 空实现的子项点击监听
 */
internal object EmptyItemChildClickListener: BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Ignores the adapter, view and position, any of which may be null.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {

    }
}
