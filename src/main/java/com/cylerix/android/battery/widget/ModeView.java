/*
 * A single mode row: it centers its content, inflates view_mode into itself and exposes the icon,
 * title and description views for ModeLayout to fill.
 */
package com.cylerix.android.battery.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylerix.android.battery.R;

public class ModeView extends LinearLayout implements View.OnClickListener {
    public ImageView iconView;
    public TextView titleView;
    public TextView descView;

    public ModeView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Exceptions during inflation are printed, not thrown, so the view fields may stay null.
     * ModeLayout checks each field before using it.
     */
    private void initView(Context context) {
        try {
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

            LayoutInflater.from(context).inflate(R.layout.view_mode, this, true);
            iconView = findViewById(R.id.icon);
            titleView = findViewById(R.id.title);
            descView = findViewById(R.id.desc);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Does nothing. Clicks are handled by the listener that ModeLayout sets on each row.
     */
    @Override
    public void onClick(View view) {

    }

    public ModeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
}
