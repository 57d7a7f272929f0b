/*
 * Hands the media view's current file path to an image-delete helper. Once the helper reports the
 * deletion, it posts a DeleteCommand for that media on the EventBus and closes the activity.
 */
package com.cylerix.android.keepbooster.ui.special.clean

import com.cylerix.android.keepbooster.command.DeleteCommand
import com.pelrivik.android.base.EventBus

class ImageDeleteCallback internal constructor(private val activity: AppSpecialMediaViewActivity) : ImageCleanDeleteHelper.PathCallback {

    /**
     * The reported paths are not read; the command is always built from activity.media with the
     * flag true.
     */
    override fun onPathsDeleted(pathes: java.util.ArrayList<String>) {
        EventBus.getInstance().post(
            DeleteCommand(
                activity.media,
                true
            )
        )
        activity.finish()
    }

    override fun getPaths(): java.util.ArrayList<String> {
        val paths = ArrayList<String>()
        // Deletes exactly one path, the current media; throws if getMedia() is null.
        paths.add(activity.media!!.path)
        return paths
    }
}
