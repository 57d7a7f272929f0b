package com.android.pelrivik.baseui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView drawn in a semi-bold weight: weight 600 where the platform takes a weight (API 28+),
 * else the medium sans-serif face.
 */
public class SemiBoldTextView extends AppCompatTextView {

    public SemiBoldTextView(Context context) {
        this(context, null);
    }

    public SemiBoldTextView(Context context, AttributeSet attrs) {
        // The textViewStyle default keeps the theme's TextView styling, as a plain TextView would.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SemiBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (Build.VERSION.SDK_INT >= 28) {
            // The weight overload of Typeface.create needs API 28. It keeps the current family at
            // weight 600, not italic.
            setTypeface(Typeface.create(getTypeface(), 600, false));
        } else {
            // Replaces the family with the medium sans-serif, so a family set in XML is not kept
            // below API 28.
            setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        }
    }
}
