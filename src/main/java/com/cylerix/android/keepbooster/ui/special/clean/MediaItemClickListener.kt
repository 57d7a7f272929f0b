/*
 * Click listener that forwards a tap to the activity's picture row (mediaType 0) or video row (1)
 * by calling performClick on it; any other mediaType does nothing.
 */
package com.cylerix.android.keepbooster.ui.special.clean

import android.view.View
import android.widget.RelativeLayout
import com.cylerix.android.keepbooster.R

internal class MediaItemClickListener(private val activity: AppSpecialCleanNewActivity, private val mediaType: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mediaType) {
            0 -> activity.findViewById<RelativeLayout>(R.id.rl_pic_layout)?.performClick()
            1 -> activity.findViewById<RelativeLayout>(R.id.rl_video_layout)?.performClick()
        }
    }
}
