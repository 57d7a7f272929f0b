/*
 * Lets Html.fromHtml show images whose src is a drawable resource id written in decimal.
 */
package com.cylerix.android.keepbooster.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;

/**
 *  提供Html增加图片的 图片获取处理
 */
public final class ResourceImageGetter implements Html.ImageGetter {
    public final Context context;

    public ResourceImageGetter(Context context) {
        this.context = context;
    }

    @Override
    public final Drawable getDrawable(String source) {
        // A non-numeric src throws NumberFormatException. Bounds are set to the intrinsic size so
        // the image is drawn at its natural size.
        Drawable drawable = this.context.getResources().getDrawable(Integer.parseInt(source));
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }
}
