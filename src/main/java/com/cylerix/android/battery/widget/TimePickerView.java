/*
 * An hour and minute selector built from two WheelPicker wheels inflated from view_time_picker.
 * initView fills the hour wheel with 0 to 23 and the minute wheel with 0 to 59, formats both with
 * at least two digits, and forwards each wheel's selection to its optional listener. Every entry
 * equals its own index, so positions and values coincide, and the getters and setters rely on
 * that.
 */
package com.cylerix.android.battery.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cylerix.android.battery.R;
import com.cylerix.android.battery.widget.picker.WheelPicker;

import java.text.NumberFormat;
import java.util.ArrayList;

public class TimePickerView extends RelativeLayout {
    private OnHourSelectedListener onHourSelectedListener;
    private OnMinuteSelectedListener onMinuteSelectedListener;
    public WheelPicker<Integer> hourPicker;
    public WheelPicker<Integer> minutePicker;
    public TextView titleView;

    public TimePickerView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_time_picker, this, true);

        hourPicker = findViewById(R.id.hour);
        minutePicker = findViewById(R.id.minute);
        titleView = findViewById(R.id.tv_title);

        // Sizes each wheel item for the widest two-digit text, matching the two-digit format set
        // below.
        hourPicker.setItemMaximumWidthText("00");
        minutePicker.setItemMaximumWidthText("00");
        NumberFormat format = NumberFormat.getNumberInstance();
        // Pads single digits, so 5 is shown as 05.
        format.setMinimumIntegerDigits(2);
        hourPicker.setDataFormat(format);
        minutePicker.setDataFormat(format);

        ArrayList<Integer> minuteList = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            minuteList.add(i);
        }
        minutePicker.setDataList(minuteList);

        ArrayList<Integer> hourList = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            hourList.add(i);
        }
        hourPicker.setDataList(hourList);

        // The listener field is read when a selection happens, so it may be set before or after
        // this point. With no listener set, selections are ignored. The cast expects the wheel to
        // report its Integer data.
        hourPicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelSelected(Object data, int position) {
                if (onHourSelectedListener != null) {
                    onHourSelectedListener.onValueSelected((Integer) data);
                }
            }
        });

        minutePicker.setOnWheelChangeListener(new WheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelSelected(Object data, int position) {
                if (onMinuteSelectedListener != null) {
                    onMinuteSelectedListener.onValueSelected((Integer) data);
                }
            }
        });

    }

    /**
     * Looks up the value from getCurrentPosition in the 0..23 list. Since entries equal their
     * indices, a value of 7 yields 7, and a value not in the list yields -1.
     */
    public int getCurrentHour() {
        return hourPicker.getDataList().indexOf(hourPicker.getCurrentPosition());
    }

    public int getCurrentMinute() {
        return minutePicker.getDataList().indexOf(minutePicker.getCurrentPosition());
    }

    /**
     * index is a wheel position, which equals the hour, so index 9 selects 09. smooth is passed
     * straight through to the picker.
     */
    public void setCurrentHour(int index, boolean smooth) {
        hourPicker.setCurrentPosition(index, smooth);
    }

    public void setCurrentMinute(int index, boolean smooth) {
        minutePicker.setCurrentPosition(index, smooth);
    }

    public void setOnHourSelectedListener(OnHourSelectedListener onHourSelectedListener) {
        this.onHourSelectedListener = onHourSelectedListener;
    }

    public void setOnMinuteSelectedListener(OnMinuteSelectedListener onMinuteSelectedListener) {
        this.onMinuteSelectedListener = onMinuteSelectedListener;
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public TimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public interface OnHourSelectedListener {
        void onValueSelected(int value);
    }

    public interface OnMinuteSelectedListener {
        void onValueSelected(int value);
    }
}
