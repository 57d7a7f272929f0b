/*
 * Opens the image viewer for one gallery image. It passes the image path, mode 0 and the list
 * activity's fileMode. The viewer is started for a result with request code 12, which comes back
 * to the list activity.
 */
package com.cylerix.android.keepbooster.ui.imageclean

import android.content.Intent
import android.view.View
import com.pelrivik.android.base.utils.ClickUtils

internal class ImageListClickListener(
    private val activity: ImageListActivity,
    private val data: ImageListActivity.GalleryImage
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Taps that ClickUtils reports as a too-quick repeat are dropped, so a double tap opens
        // one viewer.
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
