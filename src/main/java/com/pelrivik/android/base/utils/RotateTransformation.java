/*
 * Rotation and any downscaling go into one Matrix and are applied in a single createBitmap call.
 * The outWidth and outHeight that Glide passes are ignored; the limits come from the constructor.
 * updateDiskCacheKey, equals and hashCode all use the same three fields, so equal settings share
 * one cache entry.
 */
package com.pelrivik.android.base.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that turns the image by the given degrees and, when it is then larger
 * than maxWidth x maxHeight, scales it down to fit (a bound of 0 or less leaves that side free).
 */
public class RotateTransformation extends BitmapTransformation {
    private static final String ID = "com.pelrivik.android.base.utils.RotateTransformation";

    private final float degrees;
    private final int maxWidth;
    private final int maxHeight;

    public RotateTransformation(float degrees, int maxWidth, int maxHeight) {
        this.degrees = degrees;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        float w = toTransform.getWidth();
        float h = toTransform.getHeight();
        // Only exact quarter turns swap the sides: 90, -90 and 270 all give 90 after % 180 and
        // abs. Other angles, such as 45, are measured with the unrotated sides.
        boolean quarterTurn = Math.abs(degrees % 180f) == 90f;
        float rotatedW = quarterTurn ? h : w;
        float rotatedH = quarterTurn ? w : h;
        float scale = 1f;
        if (maxWidth > 0 && rotatedW > maxWidth) {
            // Example: a 4000x3000 image turned 90 is 3000 wide. With maxWidth 1000 the scale is
            // 1000/3000, about 0.333. The smaller of the two side ratios wins, so both bounds
            // hold.
            scale = Math.min(scale, maxWidth / rotatedW);
        }
        if (maxHeight > 0 && rotatedH > maxHeight) {
            scale = Math.min(scale, maxHeight / rotatedH);
        }
        if (scale < 1f) {
            matrix.postScale(scale, scale);
        }
        // filter true smooths the pixels when the matrix scales or turns by other than a quarter
        // turn.
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
        // 12 bytes: 4 for the float, then 4 for each int, in that order.
        messageDigest.update(ByteBuffer.allocate(12).putFloat(degrees).putInt(maxWidth).putInt(maxHeight).array());
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RotateTransformation)) {
            return false;
        }
        RotateTransformation other = (RotateTransformation) o;
        return other.degrees == degrees && other.maxWidth == maxWidth && other.maxHeight == maxHeight;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + 31 * (Float.floatToIntBits(degrees) + 31 * (maxWidth + 31 * maxHeight));
    }
}
