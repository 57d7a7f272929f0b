/*
 * A view that is always measured at exactly 200 by 200 pixels, always reports itself as visible,
 * and adds no drawing of its own.
 */
package com.cylerix.android.keepbooster.wallpaper.floatwallpaper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class AnimView extends View {

    public AnimView(Context context, @Nullable AttributeSet attributeSet) {
        // The attribute set is not passed on, so the base View applies no XML attributes.
        super(context, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view is measured at exactly 200 x 200 px, whatever the parent offers.
        super.onMeasure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY));
    }

    @Override
    public int getVisibility() {
        return VISIBLE;
    }
}
