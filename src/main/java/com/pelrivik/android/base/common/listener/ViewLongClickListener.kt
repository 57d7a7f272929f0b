/*
 * Callback contract for a long click on an item's view, which may be null.
 */
package com.pelrivik.android.base.common.listener

import android.view.View

interface ViewLongClickListener {

    /**
     * item长击事件
     */
    fun onLongClick(view: View?)
}
