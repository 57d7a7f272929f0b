package com.android.pelrivik.baseui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.android.pelrivik.baseui.databinding.ViewCommonAdContainerBinding;

/**
 * Holds one native ad: the ad code is handed getLayoutAd() and puts its ad view there, while the
 * page shows, hides or fades this container as a whole.
 */
public class CommonAdContainerView extends RelativeLayout {

    private final ViewCommonAdContainerBinding binding;

    public CommonAdContainerView(Context context) {
        this(context, null);
    }

    public CommonAdContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attached to this view, so layoutAd is a child of the container and hiding the container
        // hides the ad too.
        binding = ViewCommonAdContainerBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public RelativeLayout getLayoutAd() {
        // Ad views go here rather than into the container, so the page can show or hide the
        // container without touching the ad.
        return binding.layoutAd;
    }
}
