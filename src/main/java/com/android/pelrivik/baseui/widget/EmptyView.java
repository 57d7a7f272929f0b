/*
 * Inflates its layout straight into itself with attachToRoot true, so the inflated views become
 * this FrameLayout's children; the binding is not kept in a field.
 */
package com.android.pelrivik.baseui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.android.pelrivik.baseui.databinding.ViewEmptyBinding;

/**
 * The empty-state view: inflates view_empty, whose tv_content carries the message.
 */
public class EmptyView extends FrameLayout {

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewEmptyBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
