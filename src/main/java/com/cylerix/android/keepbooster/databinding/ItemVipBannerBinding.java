/*
 * Binds the item_vip_banner layout to typed final fields: a FrameLayout root, a banner image, and
 * title and description texts. inflate creates the tree detached, adds it to parent if asked, then
 * calls bind. bind finds banner_desc, banner_title and iv_banner in that order and throws a
 * NullPointerException naming the first one missing.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ItemVipBannerBinding implements ViewBinding {
    /**
     * Typed as FrameLayout, so getRoot returns a FrameLayout and bind needs the root to be one.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView bannerDesc;

    @NonNull
    public final TextView bannerTitle;

    @NonNull
    public final AppCompatImageView ivBanner;

    private ItemVipBannerBinding(@NonNull FrameLayout rootView, @NonNull TextView bannerDesc,
            @NonNull TextView bannerTitle, @NonNull AppCompatImageView ivBanner) {
        this.rootView = rootView;
        this.bannerDesc = bannerDesc;
        this.bannerTitle = bannerTitle;
        this.ivBanner = ivBanner;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVipBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVipBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent is limited to layout params and the returned view is
        // the inflated root.
        View root = inflater.inflate(R.layout.item_vip_banner, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVipBannerBinding bind(@NonNull View rootView) {
        // Leaves the labelled block with the id of the first missing view.
        int id;
        missingId: {
            // banner_desc is checked before banner_title, so if both are absent the error names
            // banner_desc.
            id = R.id.banner_desc;
            TextView bannerDesc = rootView.findViewById(id);
            if (bannerDesc == null) {
                break missingId;
            }

            id = R.id.banner_title;
            TextView bannerTitle = rootView.findViewById(id);
            if (bannerTitle == null) {
                break missingId;
            }

            id = R.id.iv_banner;
            AppCompatImageView ivBanner = rootView.findViewById(id);
            if (ivBanner == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a FrameLayout.
            return new ItemVipBannerBinding((FrameLayout) rootView, bannerDesc, bannerTitle,
                    ivBanner);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
