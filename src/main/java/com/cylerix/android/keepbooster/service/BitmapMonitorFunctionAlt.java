/*
 * Mapping function that casts its input to Integer without using it and returns
 * NotificationMonitorService.saveIconToFile applied to the stored bitmap.
 */
package com.cylerix.android.keepbooster.service;

import android.graphics.Bitmap;

import io.reactivex.functions.Function;

public final class BitmapMonitorFunctionAlt implements Function {
    public final Bitmap bitmap;

    public BitmapMonitorFunctionAlt(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public final Object apply(Object o) {
        Bitmap bitmap = this.bitmap;
        Integer version = (Integer) o;
        return NotificationMonitorService.saveIconToFile(bitmap);
    }
}
