/*
 * Opens the image viewer for one item of the sorted image list. It passes the image path, mode 0
 * and the activity's fileMode, and starts the viewer for a result with request code 12.
 */
package com.cylerix.android.keepbooster.ui.imageclean

import android.content.Intent
import android.view.View
import com.pelrivik.android.base.utils.ClickUtils

internal class SortedImageClickListener(
    private val activity: ImageListSortedActivity,
    private val data: ImageListSortedActivity.ImageItem
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Taps that ClickUtils reports as a too-quick repeat are ignored, so one viewer opens per
        // deliberate tap.
        if (ClickUtils.isFastDoubleClick()) {
            return
        }
        val intent = Intent(activity, ViewImageActivity::class.java)
        intent.putExtra("intent_path_image_path", data.path)
        intent.putExtra("intent_param_mode", 0)
        intent.putExtra("intent_param_filemode", activity.fileMode)
        activity.startActivityForResult(intent, 12)
    }
}
