package com.cylerix.android.keepbooster.ui.photoimprove

import com.cylerix.android.keepbooster.R

/**
 * Compression levels of the photo compress screen, in the order the settings dialogs map by
 * ordinal (0 = ivSet4 ... 3 = ivSet1): [compress] is the JPEG quality, [screenSize] the largest
 * output size as a multiple of the screen size, [dpi] the decode density.
 */
enum class PhotoImproveConfig(val lvStrid: Int, val descStrid: Int, val screenSize: Float, val compress: Int, val dpi: Int) {
    /**
     * Keep this order, since the dialogs map by ordinal. For example, HIGH on a 1080-pixel-wide
     * screen allows 1620 pixels (1.5×), at JPEG quality 80 and 320 dpi.
     */
    VERY_HIGH(R.string.photo_improve_level_very_high, R.string.photo_improve_level_very_high_desc, 2.0f, 90, 480),
    HIGH(R.string.photo_improve_level_high, R.string.photo_improve_level_high_desc, 1.5f, 80, 320),
    MIDDLE(R.string.photo_improve_level_middle, R.string.photo_improve_level_middle_desc, 1.2f, 70, 240),
    LOW(R.string.photo_improve_level_low, R.string.photo_improve_level_low_desc, 1.0f, 60, 160)
}
