package com.cylerix.android.keepbooster.wallpaper.floatwallpaper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class AnimView extends View {

    /**
     * The attribute set is ignored and null is passed to the superclass.
     */
    public AnimView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The specs are passed through as raw values, not built with MeasureSpec.
        super.onMeasure(200, 200);
    }

    @Override
    public int getVisibility() {
        return VISIBLE;
    }
}
