/*
 * A status strip that shows either a three-stage charging indicator or three remaining-use
 * estimates. Both groups are inflated from view_battery_status_bar into this layout.
 * setChargeStatus hides the using group and highlights one stage by battery level. setUsingStatus
 * hides the charge group and fills the using texts from a stored use time scaled by the level.
 * After either call at most one group is visible, and both calls return early if inflation failed.
 */
package com.cylerix.android.battery.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.cylerix.android.battery.R;
import com.cylerix.android.battery.drawing.BatteryModeHelper;
import com.jalvator.ads.device.AdDataUtil;
import com.pelrivik.android.base.utils.PreferenceHelper;

public class BatteryStatusBar extends RelativeLayout {
    public TextView usingView1;
    public TextView usingView2;
    public TextView usingView3;
    public AppCompatTextView normalChargeText;
    public TextView chargingText;
    public TextView turbulentText;
    ConstraintLayout chargeLayout;
    ConstraintLayout usingLayout;
    private AppCompatImageView leftArrow;
    private AppCompatImageView rightArrow;

    public BatteryStatusBar(Context context) {
        super(context);
        initView();
    }

    /**
     * Both constructors call this method. Any inflation or lookup failure is only printed and
     * leaves the later fields null, which the chargeLayout checks in the two setters depend on.
     */
    private void initView() {
        try {
            setGravity(14);
            LayoutInflater.from(getContext()).inflate(R.layout.view_battery_status_bar, this);

            chargeLayout = findViewById(R.id.layout_charge);
            usingLayout = findViewById(R.id.layout_using);
            usingView1 = findViewById(R.id.using1);
            usingView2 = findViewById(R.id.using2);
            usingView3 = findViewById(R.id.using3);

            normalChargeText = findViewById(R.id.tv_normal_charge);
            chargingText = findViewById(R.id.tv_charging_2);
            turbulentText = findViewById(R.id.tv_turbulent);
            leftArrow = findViewById(R.id.ic_left_arrow);
            rightArrow = findViewById(R.id.ic_right_arrow);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the level as a percentage. Exactly one of the three labels gets colour c5, a c5-tinted
     * icon and the pressed state, while the other two get t4 text and i4 icons. For example, 45
     * takes the first branch and 100 the second. 85 takes the last branch, which also receives any
     * value above 100.
     */
    public void setChargeStatus(int power) {
        // A null here means initView failed before the layouts were found.
        if (chargeLayout == null) {
            return;
        }
        usingLayout.setVisibility(GONE);
        chargeLayout.setVisibility(VISIBLE);

        // 检查充电状态
        if (power < 80) {
            // 电量低于80，高亮普通充电
            normalChargeText.setTextColor(ContextCompat.getColor(getContext(), R.color.c5));
            normalChargeText.setCompoundDrawablesRelativeWithIntrinsicBounds(AdDataUtil.getTintedDrawable(getContext(), R.drawable.selector_normal_charge, R.color.c5), null, null, null);
            chargingText.setTextColor(ContextCompat.getColor(getContext(), R.color.t4));
            chargingText.setCompoundDrawablesRelativeWithIntrinsicBounds(AdDataUtil.getTintedDrawable(getContext(), R.drawable.selector_con_charge, R.color.i4), null, null, null);
            turbulentText.setTextColor(ContextCompat.getColor(getContext(), R.color.t4));
            turbulentText.setCompoundDrawablesRelativeWithIntrinsicBounds(AdDataUtil.getTintedDrawable(getContext(), R.drawable.selector_turbulent, R.color.i4), null, null, null);
            // 选中状态
            normalChargeText.setPressed(true);
            chargingText.setPressed(false);
            turbulentText.setPressed(false);

            // Across the branches at most one arrow is c5: the left one for the first stage, the
            // right one for the middle stage, and neither at full charge.
            AdDataUtil.tintImageView(leftArrow, R.color.c5);
            AdDataUtil.tintImageView(rightArrow, R.color.i4);
        } else if (power == 100) {
            // 满电，高亮最后阶段
            normalChargeText.setTextColor(ContextCompat.getColor(getContext(), R.color.t4));
            normalChargeText.setCompoundDrawablesRelativeWithIntrinsicBounds(AdDataUtil.getTintedDrawable(getContext(), R.drawable.selector_normal_charge, R.color.i4), null, null, null);
            chargingText.setTextColor(ContextCompat.getColor(getContext(), R.color.t4));
            chargingText.setCompoundDrawablesRelativeWithIntrinsicBounds(AdDataUtil.getTintedDrawable(getContext(), R.drawable.selector_con_charge, R.color.i4), null, null, null);
            turbulentText.setTextColor(ContextCompat.getColor(getContext(), R.color.c5));
            turbulentText.setCompoundDrawablesRelativeWithIntrinsicBounds(AdDataUtil.getTintedDrawable(getContext(), R.drawable.selector_turbulent, R.color.c5), null, null, null);

            // 选中状态
            normalChargeText.setPressed(false);
            chargingText.setPressed(false);
            turbulentText.setPressed(true);

            AdDataUtil.tintImageView(leftArrow, R.color.i4);
            AdDataUtil.tintImageView(rightArrow, R.color.i4);
        } else {
            // 电量在80到99之间，高亮第二阶段
            normalChargeText.setTextColor(ContextCompat.getColor(getContext(), R.color.t4));
            normalChargeText.setCompoundDrawablesRelativeWithIntrinsicBounds(AdDataUtil.getTintedDrawable(getContext(), R.drawable.selector_normal_charge, R.color.i4), null, null, null);
            chargingText.setTextColor(ContextCompat.getColor(getContext(), R.color.c5));
            chargingText.setCompoundDrawablesRelativeWithIntrinsicBounds(AdDataUtil.getTintedDrawable(getContext(), R.drawable.selector_con_charge, R.color.c5), null, null, null);
            turbulentText.setTextColor(ContextCompat.getColor(getContext(), R.color.t4));
            turbulentText.setCompoundDrawablesRelativeWithIntrinsicBounds(AdDataUtil.getTintedDrawable(getContext(), R.drawable.selector_turbulent, R.color.i4), null, null, null);
            // 选中状态
            turbulentText.setPressed(false);
            normalChargeText.setPressed(false);
            chargingText.setPressed(true);

            AdDataUtil.tintImageView(leftArrow, R.color.i4);
            AdDataUtil.tintImageView(rightArrow, R.color.c5);
        }
    }

    /**
     * Scales the stored battery_use_time preference (default 0) by the level: useTime is power/100
     * of it, truncated to a long. Each text then gets a fixed fraction of useTime. For example,
     * power 50 with a stored 10000 gives useTime 5000, and the three texts get 3950, 2900 and
     * 3450.
     */
    public void setUsingStatus(int power) {
        if (chargeLayout == null) {
            return;
        }

        long useTime = (long) (power / 100f * PreferenceHelper.getInstance().getLong("battery_use_time", 0L));
        // A zero result hides the using group instead of showing zero times. Zero comes from level
        // 0, a missing preference, or truncation: level 1 with a stored 50 gives 0.5, which casts
        // to 0.
        if (useTime != 0) {
            usingView1.setText(BatteryModeHelper.formatRemainTime((long) (useTime * 0.79), getContext()));
            usingView2.setText(BatteryModeHelper.formatRemainTime((long) (useTime * 0.58), getContext()));
            usingView3.setText(BatteryModeHelper.formatRemainTime((long) (useTime * 0.69), getContext()));

            usingLayout.setVisibility(VISIBLE);
        } else {
            usingLayout.setVisibility(GONE);
        }
        // The charge group is hidden in both branches, so after this call only the using group can
        // be visible.
        chargeLayout.setVisibility(GONE);
    }

    public BatteryStatusBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
}
