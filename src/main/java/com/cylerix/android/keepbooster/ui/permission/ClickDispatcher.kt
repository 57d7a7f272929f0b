/*
 * Maps a fixed index to an action on the target, which must be an
 * AutoStartPermissionRemindActivity: 0 and 1 call close, 2 calls toOpenSetting, and any other
 * index throws NullPointerException.
 */
package com.cylerix.android.keepbooster.ui.permission

import android.view.View

class ClickDispatcher(private val index: Int, private val target: Any): View.OnClickListener {
    override fun onClick(v: View?) {
        return when(index){
            0->(target as AutoStartPermissionRemindActivity).close()
            1->(target as AutoStartPermissionRemindActivity).close()
            2->(target as AutoStartPermissionRemindActivity).toOpenSetting()
            else -> throw  NullPointerException()
        }
    }

}
