package com.pelrivik.android.base.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.pelrivik.android.base.utils.stats.CleanUnit;

import java.io.ByteArrayOutputStream;
import java.util.Locale;

/**
 * Turns drawables (mostly app icons) into bitmaps and compressed bytes for storing and for
 * notifications.
 */
public class BitmapUtils {

    /**
     * A bitmap of the drawable at its own size (1 x 1 when it has none); null for null.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // Returns the drawable's own bitmap, not a copy, so recycling it also breaks the drawable.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables with no size, such as plain colors, report -1, and createBitmap throws for 0
        // or less; hence the floor of 1.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // This changes the drawable's bounds as a side effect.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * The drawable compressed in the given format at full quality; null for null.
     */
    public static byte[] drawableToBytes(Drawable drawable, Bitmap.CompressFormat format) {
        Bitmap bitmap = drawableToBitmap(drawable);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100 matters only for lossy formats; PNG ignores it.
        bitmap.compress(format, 100, out);
        return out.toByteArray();
    }

    /**
     * This and the next two methods are the same as drawableToBytes.
     */
    public static byte[] drawableToByteArray(Drawable drawable, Bitmap.CompressFormat format) {
        return drawableToBytes(drawable, format);
    }

    public static byte[] compressDrawable(Drawable drawable, Bitmap.CompressFormat format) {
        return drawableToBytes(drawable, format);
    }

    public static byte[] compress(Drawable drawable, Bitmap.CompressFormat format) {
        return drawableToBytes(drawable, format);
    }

    /**
     * A byte count with the given number of decimals and its unit, for example "1.5GB".
     */
    public static String formatSize(long size, int decimals) {
        CleanUnit unit = CleanUnitUtil.getStorageSize(size);
        // Negative decimals count as 0. The English locale keeps a dot as the separator whatever
        // the device language.
        return String.format(Locale.ENGLISH, "%." + Math.max(decimals, 0) + "f%s", unit.value, unit.label);
    }

    /**
     * Scaled pixels to pixels with the system's font scale.
     */
    public static float spToPx(float sp) {
        // Uses the system's display metrics, not an activity's, so per-context overrides are not
        // applied.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }
}
