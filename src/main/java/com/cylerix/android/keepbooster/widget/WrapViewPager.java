/*
 * ViewPager subclass that adds constructors and an onMeasure override that hands both measure
 * specs straight to ViewPager. Sizing and paging therefore behave exactly as in the base class.
 */
package com.cylerix.android.keepbooster.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class WrapViewPager extends ViewPager {
    public WrapViewPager(@NonNull Context context) {
        super(context);
    }

    public WrapViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
