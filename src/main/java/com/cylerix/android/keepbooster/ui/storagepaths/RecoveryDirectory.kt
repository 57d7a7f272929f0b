/*
 * Holds absolute paths under the external storage root used for file recovery: the app's own
 * KeepBooster folders plus several vendor gallery and recycle-bin folders, each built by string
 * concatenation onto the root or onto keepBoosterDir.
 */
package com.cylerix.android.keepbooster.ui.storagepaths

import android.os.Environment

object RecoveryDirectory {

    @JvmStatic
    val externalRoot = Environment.getExternalStorageDirectory().path.toString()
    @JvmStatic
    val keepBoosterDir = externalRoot + "/KeepBooster/"
    @JvmStatic
    val imageDir = keepBoosterDir + "/image/"
    @JvmStatic
    val videoDir = keepBoosterDir + "/video/"
    @JvmStatic
    val audioDir = keepBoosterDir + "/audio/"
    @JvmStatic
    val androidDataDir = externalRoot + "/Android/data/"
    @JvmStatic
    val miuiDir = externalRoot + "/MIUI/"
    @JvmStatic
    val trashThumbDir = keepBoosterDir + ".trash_thumb/"
    @JvmStatic
    val miuiGalleryTrashDir = externalRoot + "/MIUI/Gallery/cloud/.trashBin/"
    @JvmStatic
    val galleryDir = externalRoot + "/Pictures/.Gallery2/"
    @JvmStatic
    val colorOsTrashDir = externalRoot + "/.ColorOSGalleryRecycler/"
    @JvmStatic
    val vivoTrashDir = externalRoot + "/.vivoRecycleBin/"
    @JvmStatic
    val galleryRecycledDir = externalRoot + "/.GalleryRecycled/DCIM/Camera/"
}
