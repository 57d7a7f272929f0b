package com.cylerix.android.keepbooster.ui.special.clean

import android.view.View
import android.widget.RelativeLayout
import com.cylerix.android.keepbooster.R

internal class MediaItemClickListener(private val itemListener: AppSpecialCleanNewActivityMediaAdapterOnCreateItemView1) : View.OnClickListener {

    /**
     * Forwards the tap to the matching outer layout: type 0 to the picture layout, 1 to the video
     * layout; other types do nothing.
     */
    override fun onClick(view: View?) {
        when (itemListener.adapter.getMediaType()) {
            0 -> itemListener.adapter.getOuter().getViewById<RelativeLayout>(R.id.rl_pic_layout)?.performClick()
            1 -> itemListener.adapter.getOuter().getViewById<RelativeLayout>(R.id.rl_video_layout)?.performClick()
        }
    }
}
