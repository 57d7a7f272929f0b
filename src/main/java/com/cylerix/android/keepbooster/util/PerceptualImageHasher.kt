/*
 * Computes a perceptual hash of an image file as a string of 0 and 1 characters. The image is
 * decoded at reduced size, shrunk to an 8x8 thumbnail and turned grey. A two-dimensional DCT
 * follows, and each low-frequency coefficient is compared with their mean. Similar images give
 * strings that differ in few positions. An empty string is returned when no bitmap is produced or
 * memory runs out.
 */
package com.cylerix.android.keepbooster.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ThumbnailUtils
import kotlin.math.cos
import kotlin.math.sqrt

class PerceptualImageHasher : ImageHasher {
    override fun hash(imagePath: String): String {
        val localPath = imagePath
        ProcessorRegistry.TAG
        ProcessorRegistry.TAG
        var hash = ""
        val opts = BitmapFactory.Options()
        // This first decode only fills outWidth and outHeight in opts; no pixels are loaded.
        opts.inJustDecodeBounds = true
        BitmapFactory.decodeFile(localPath, opts)
        opts.inJustDecodeBounds = false
        val sourceHeight: Int = opts.outHeight
        val sourceWidth: Int = opts.outWidth
        val targetHeightInSampleSize = sourceHeight / 100
        val targetWidthInSampleSize = sourceWidth / 100
        // Takes the larger of height/100 and width/100: a 4000x3000 photo gives 30 and 40, so 40.
        // Equal quotients, as for a 500x500 image or any image under 100 pixels on both sides,
        // fall to 4.
        val sampleSize = if (targetHeightInSampleSize < targetWidthInSampleSize && targetWidthInSampleSize >= 1) {
            targetWidthInSampleSize
        } else if (targetHeightInSampleSize > targetWidthInSampleSize && targetHeightInSampleSize >= 1) {
            targetHeightInSampleSize
        } else {
            4
        }
        val inSampleSize = if (sampleSize > 0) sampleSize else 1
        ProcessorRegistry.TAG
        opts.inSampleSize = inSampleSize
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888
        var originBitmap: Bitmap? = null
        try {
            originBitmap = BitmapFactory.decodeFile(localPath, opts)
            ProcessorRegistry.TAG
            originBitmap =
                ThumbnailUtils.extractThumbnail(originBitmap, 8, 8, ThumbnailUtils.OPTIONS_RECYCLE_INPUT)
            ProcessorRegistry.TAG
        } catch (e: OutOfMemoryError) {
            System.gc()
            originBitmap = null
        }
        if (originBitmap == null) return ""

        // RGB2YUV
        ProcessorRegistry.TAG
        val bw = originBitmap.width
        val bh = originBitmap.height
        val bp = IntArray(bw * bh)
        originBitmap.getPixels(bp, 0, bw, 0, 0, bw, bh)
        var offsety = 0
        var offsetp = 0
        var oru: Int
        var oGU: Int
        var obv: Int
        var nowp: Int
        for (i in 0 until bh) {
            offsetp = i * bw
            for (j in 0 until bw) {
                nowp = offsetp + j
                oru = bp[nowp] and 0x000000FF
                oGU = bp[nowp] shr 8 and 0x000000FF
                obv = bp[nowp] shr 16 and 0x000000FF
                // Luma weights are 0.3 on bits 16–23 (red in ARGB), 0.59 on green and 0.11 on the
                // low byte (blue). The grey value is then written to all three channels with full
                // alpha.
                offsety = (0.3 * obv + 0.59 * oGU + 0.11 * oru).toInt()
                bp[nowp] = -0x1000000 or (offsety shl 16) or (offsety shl 8) or offsety
            }
        }
        originBitmap =
            Bitmap.createBitmap(bw, bh, Bitmap.Config.RGB_565)
        originBitmap.setPixels(bp, 0, bw, 0, 0, bw, bh)

        // DCT
        val size = 32
        val smallerSize = 8
        val vals = Array(size) {
            DoubleArray(
                size
            )
        }
        for (i in 0 until originBitmap.width) {
            for (j in 0 until originBitmap.height) {
                // Only the 8x8 corner of the 32x32 array receives grey values; all other entries
                // stay 0.0.
                vals[i][j] = (originBitmap.getPixel(i, j) and 0xff).toDouble()
            }
        }
        val dctVals = Array(size) { DoubleArray(size) }
        val c = DoubleArray(size)
        for (i in 1 until size) {
            c[i] = 1.0
        }
        c[0] = 1 / sqrt(2.0)
        // A full 32x32 DCT-II: each of the 1,024 coefficients sums 1,024 terms, about a million
        // cosine pairs per hash. c[0] scales the zero-frequency row and column by 1/sqrt(2).
        for (u in 0 until size) {
            for (v in 0 until size) {
                var sum: Double = 0.0
                for (i in 0 until size) {
                    for (j in 0 until size) {
                        sum += cos((2 * i + 1) / (2.0 * size) * u * Math.PI) * cos((2 * j + 1) / (2.0 * size) * v * Math.PI) * vals[i][j]
                    }
                }
                sum *= c[u] * c[v] / 4
                dctVals[u][v] = sum
            }
        }
        // mean of the top-left 8x8 coefficients, DC term excluded
        var currentTotal = 0.0
        for (i in 0 until smallerSize) {
            for (j in 0 until smallerSize) {
                currentTotal += dctVals[i][j]
            }
        }
        currentTotal -= dctVals[0][0]
        // The divisor is 63: the 64 coefficients less the DC term.
        val avg = (currentTotal) / (smallerSize * smallerSize - 1)
        // one bit per coefficient, first row and column skipped
        val result = StringBuilder("")
        for (i in 0 until smallerSize) {
            for (j in 0 until smallerSize) {
                // Skipping row and column 0 leaves a 7x7 block, so each hash is 49 characters
                // long.
                if (i == 0 || j == 0) continue
                result.append(if (dctVals[i][j] > avg) "1" else "0")
            }
        }
        hash = result.toString()
        return hash
    }
}
