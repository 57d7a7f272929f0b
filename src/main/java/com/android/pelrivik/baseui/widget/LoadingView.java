package com.android.pelrivik.baseui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * An indeterminate spinner shown while a page or dialog is loading.
 */
public class LoadingView extends ProgressBar {

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Indeterminate, so any progress value set on it is not shown.
        setIndeterminate(true);
    }
}
