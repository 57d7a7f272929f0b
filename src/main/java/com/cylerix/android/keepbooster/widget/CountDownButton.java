/*
 * Button whose background is the drawable given by the endDrawable attribute of the
 * CountDownButton styleable. The shorter constructors chain to the three-argument one with null
 * attrs and style 0.
 */
package com.cylerix.android.keepbooster.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.cylerix.android.keepbooster.R;

public class CountDownButton extends AppCompatButton {
    private Drawable drawable;
    public CountDownButton(Context context) {
        this(context, null);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With null attrs, as from the one-argument constructor, no XML values apply. An unset
        // endDrawable then yields null, and the button is left with no background.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CountDownButton);
        drawable = a.getDrawable(R.styleable.CountDownButton_endDrawable);
        Drawable startDraw = a.getDrawable(R.styleable.CountDownButton_startDrawable);
        setBackgroundDrawable(drawable);
    }
}
