/*
 * Callback contract for a click on an item's view, which may be null.
 */
package com.pelrivik.android.base.common.listener

import android.view.View

interface ViewClickListener {

    /**
     * item点击事件
     */
    fun onClick(view: View?)
}
