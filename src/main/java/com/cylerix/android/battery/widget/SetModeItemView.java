/*
 * A row view that inflates view_set_mode_item into itself and exposes its icon, title and
 * description views. Both setData overloads fill the same views: one takes the description as a
 * string resource id, the other as ready text. Both tint the icon and colour the description from
 * colour resources.
 */
package com.cylerix.android.battery.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;

import com.cylerix.android.battery.R;
import com.jalvator.ads.device.AdDataUtil;

public class SetModeItemView extends RelativeLayout {
    public ImageView iconView;
    public TextView titleView;
    public TextView descView;

    public SetModeItemView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Catches Throwable, so even errors during inflation are only printed. The fields then stay
     * null and setData skips them.
     */
    private void initView(Context context) {
        try {
            LayoutInflater.from(context).inflate(R.layout.view_set_mode_item, this, true);
            iconView = findViewById(R.id.icon);
            titleView = findViewById(R.id.title);
            descView = findViewById(R.id.desc);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Each view is updated only if it was found, so a failed inflation turns this into a partial
     * or full no-op. iconTint and descTextColorRes must be colour resource ids, not colour values.
     */
    public void setData(int iconRes, @ColorRes int iconTint, int titleTextRes, int descTextRes, @ColorRes int descTextColorRes) {
        if (iconView != null) {
            iconView.setImageResource(iconRes);
            AdDataUtil.tintImageView(iconView, iconTint);
        }
        if (titleView != null) {
            titleView.setText(titleTextRes);
        }
        if (descView != null) {
            descView.setText(descTextRes);
            descView.setTextColor(getContext().getResources().getColor(descTextColorRes));
        }
    }

    public SetModeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Works like the resource-id overload, except that descText is shown exactly as given.
     */
    public void setData(int iconRes, @ColorRes int iconTint, int titleTextRes, String descText, int descTextColorRes) {
        if (iconView != null) {
            iconView.setImageResource(iconRes);
            AdDataUtil.tintImageView(iconView, iconTint);
        }
        if (titleView != null) {
            titleView.setText(titleTextRes);
        }
        if (descView != null) {
            descView.setText(descText);
            descView.setTextColor(getContext().getResources().getColor(descTextColorRes));
        }
    }
}
