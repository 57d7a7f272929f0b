package com.pelrivik.android.base.utils

/**
 * The shared storage root, resolved once at startup so later scans need not ask for it.
 */
class StorageHelper {
    companion object {
        @Volatile
        var storageRoot: String? = null
            private set

        @JvmStatic
        fun init() {
            storageRoot = DeviceUtils.getExternalStoragePath()
        }
    }
}
