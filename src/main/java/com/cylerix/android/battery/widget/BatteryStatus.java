/*
 * A compound view that inflates view_battery_status into itself and holds three text views.
 * Callers fill all three at once through setData.
 */
package com.cylerix.android.battery.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cylerix.android.battery.R;

public class BatteryStatus extends RelativeLayout {
    public TextView numberText;
    public TextView descText;
    public TextView unitText;

    public BatteryStatus(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_battery_status, this);

        numberText = findViewById(R.id.num);
        descText = findViewById(R.id.text);
        unitText = findViewById(R.id.unit);
    }

    /**
     * Each string is shown exactly as passed. A null or empty string leaves the matching view
     * blank, because TextView.setText shows nothing for either.
     */
    public void setData(String num, String unit, String text) {
        numberText.setText(num);
        unitText.setText(unit);
        descText.setText(text);
    }

    public BatteryStatus(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
}
