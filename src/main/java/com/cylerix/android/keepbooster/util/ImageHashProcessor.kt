/*
 * Computes an average hash of an image file. It decodes a downsampled bitmap, shrinks it to 8x8,
 * converts it to gray, marks each pixel against the mean and packs the 64 bits into 16 hex digits.
 * Any failure, including a decode that yields no bitmap, returns an empty string instead of
 * throwing.
 */
package com.cylerix.android.keepbooster.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ThumbnailUtils

class ImageHashProcessor : ImageHasher {

    // Average hash over an 8x8 grayscale thumbnail, returned as hex
    override fun hash(imagePath: String): String {
        try {
            val TAG = ProcessorRegistry.TAG
            var resultHash: String? = null
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(imagePath, options)
            var widthS: Int = options.outWidth
            var heightS: Int = options.outHeight
            val suLength = 100
            // Sample size from the larger side in hundreds of pixels, 4 if neither side qualifies
            var bz = widthS / suLength
            val fallbackBz = if (bz < heightS / suLength && heightS / suLength >= 1) {
                heightS / suLength
            } else {
                4
            }
            // Traces: 4000x3000 keeps 40, 3000x4000 takes 40 from the height, and equal sides such
            // as 1000x1000 fall to 4.
            if (heightS / suLength >= bz || bz < 1) {
                bz = fallbackBz
            }

            if (bz <= 0) {
                bz = 1
            }
            options.inSampleSize = bz
            options.inJustDecodeBounds = false

            options.inPreferredConfig = Bitmap.Config.ARGB_8888

            var bitmap: Bitmap? = null
            try {
                // OPTIONS_RECYCLE_INPUT lets the thumbnail call recycle the full decode, so only
                // the 8x8 bitmap is kept.
                bitmap = BitmapFactory.decodeFile(imagePath, options)
                bitmap = ThumbnailUtils.extractThumbnail(bitmap, 8, 8,
                     ThumbnailUtils.OPTIONS_RECYCLE_INPUT)
            } catch (e: OutOfMemoryError) {
                // On out-of-memory a GC is requested and the null bitmap leads to an empty-string
                // result.
                System.gc()
                bitmap = null
            }

            if (bitmap == null) {
                return ""
            }

            val width = bitmap!!.width
            val height = bitmap.height
            val numSubstances = width * height
            val pixels = IntArray(numSubstances)
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
            for (x in 0 until width) {
                for (y in 0 until height) {
                    val index = y * width + x
                    val oneColor = pixels[index]
                    // Kotlin's infix and/shr share one precedence and run left to right, so each
                    // mask is applied before its shift.
                    val oneR = 0x00FF0000 and oneColor shr 16
                    val oneG = 0x0000FF00 and oneColor shr 8
                    val oneB = 0x000000FF and oneColor shr 0
                    // Luminance weights 0.3/0.59/0.11; for example, pure red 255 gives 76.5,
                    // truncated to 76.
                    val grayValue = (oneB * 0.11 + (oneG * 0.59 + oneR * 0.3)).toInt()
                    pixels[index] = 0xFF000000.toInt() or (grayValue shl 16) or (grayValue shl 8) or (grayValue shl 0)
                }
            }
            // RGB_565 stores fewer bits per channel, so the gray values read back below can differ
            // slightly from those just computed.
            val grayBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
            grayBitmap.setPixels(pixels, 0, width, 0, 0, width, height)

            val widthGc = grayBitmap.width
            val heightGc = grayBitmap.height
            val numSubstancesGc = widthGc * heightGc
            val pixelsGc = IntArray(numSubstancesGc)
            grayBitmap.getPixels(pixelsGc, 0, widthGc, 0, 0, widthGc, heightGc)
            var totalGray = 0
            for (i in 0 until numSubstancesGc) {
                // Pixels keep their opaque alpha and so are negative ints. Their order still
                // follows gray level, and 64 of them sum to no less than -2^30, which fits in Int.
                totalGray += pixelsGc[i]
            }
            val averageGray = totalGray / numSubstancesGc

            val sb = StringBuilder()
            val widthEn = grayBitmap.width
            val heightEn = grayBitmap.height
            val numSubstancesEn = widthEn * heightEn
            val pixelsEn = IntArray(numSubstancesEn)
            grayBitmap.getPixels(pixelsEn, 0, widthEn, 0, 0, widthEn, heightEn)
            // Row-major scan appends 1 for each pixel at or above the mean and 0 below, giving 64
            // characters for the 8x8 thumbnail.
            for (y in 0 until heightEn) {
                for (x in 0 until widthEn) {
                    if (pixelsEn[y * widthEn + x] >= averageGray) {
                        pixelsEn[y * widthEn + x] = 1
                    } else {
                        pixelsEn[y * widthEn + x] = 0
                    }
                    sb.append(pixelsEn[y * widthEn + x])
                }
            }

            val sequence = sb.toString()
            if (sequence != "" && sequence.length % 8 == 0) {
                val hash = StringBuilder()
                var position = 0
                while (position < sequence.length) {
                    var init = 0
                    for (i in 0..3) {
                        val tmpStr = sequence.substring(position + i, position + i + 1)
                        // shl 4 - i - 1 shifts by 3 - i, because arithmetic binds tighter than
                        // infix calls. So 1011 gives 8+0+2+1 = 11, appended as "b".
                        init += tmpStr.toInt() shl 4 - i - 1
                    }
                    hash.append(Integer.toHexString(init))
                    position += 4
                }
                resultHash = hash.toString()
            }

            // If the bit string was empty or not a multiple of 8 long, resultHash is still null
            // here. The !! then throws, and the outer catch returns "".
            val hashValue = resultHash!!
            bitmap.recycle()
            grayBitmap.recycle()
            return hashValue
        } catch (e: Throwable) {
            e.printStackTrace()
            return ""
        }

    }

}
