/*
 * Forwards button clicks to AppSpecialMediaViewActivity.onClick. Indices 0 to 4 are accepted, a
 * null view fails at !!, and any other index throws NullPointerException.
 */
package com.cylerix.android.keepbooster.ui.special.clean

import android.view.View

 class ClickDispatcher(private val index: Int, private val activity: AppSpecialMediaViewActivity) : View.OnClickListener {


    override fun onClick(view: View?) {

        when(index) {
            0,1,2,3,4 ->
                activity.onClick(view!!)
            else ->
                throw NullPointerException()
        }
    }
}
