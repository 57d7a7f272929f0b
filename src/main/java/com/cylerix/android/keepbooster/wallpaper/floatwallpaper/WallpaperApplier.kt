/*
 * Serves as an RxJava Function step. It reads default_wallpaper.png under the app's files
 * directory and passes it to WallpaperManager, and the step yields Unit.
 */
package com.cylerix.android.keepbooster.wallpaper.floatwallpaper

import android.app.Activity
import android.app.WallpaperManager
import android.graphics.BitmapFactory
import io.reactivex.functions.Function
import java.io.File

// Restores the saved default wallpaper, or clears the wallpaper when none was saved
class WallpaperApplier(private val activity: Activity) : Function<String, Unit> {
    override fun apply(value: String) {
        var wallpaperManager = WallpaperManager.getInstance(activity)
        try {
            var wallpaperFile = File(
                activity.filesDir.path,
                "/wallpaper/default_wallpaper.png"
            )
            if (wallpaperFile.exists()) {
                wallpaperManager.setBitmap(BitmapFactory.decodeFile(wallpaperFile.absolutePath.toString()))
            } else {
                wallpaperManager.clear()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
