/*
 * Binds the item_vip_6_data_banner layout to typed final fields: a LinearLayout root, an image,
 * two text views and the layout_rec container. inflate builds the tree and calls bind, which looks
 * up img_rec, tv_content and tv_title by id. It throws a NullPointerException naming the first one
 * absent. layout_rec is not looked up; it is taken to be the root itself.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ItemVip6DataBannerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView imgRec;

    @NonNull
    public final LinearLayout layoutRec;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    private ItemVip6DataBannerBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView imgRec, @NonNull LinearLayout layoutRec,
            @NonNull TextView tvContent, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.imgRec = imgRec;
        this.layoutRec = layoutRec;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVip6DataBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVip6DataBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only provides layout params here. The tree is attached below if asked, and a null
        // parent with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.item_vip_6_data_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVip6DataBannerBinding bind(@NonNull View rootView) {
        // Leaves the labelled block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.img_rec;
            AppCompatImageView imgRec = rootView.findViewById(id);
            if (imgRec == null) {
                break missingId;
            }

            // layoutRec is the root view cast to LinearLayout, not a child lookup. So layoutRec
            // and getRoot() refer to the same view, and no missing-view check applies to it.
            LinearLayout layoutRec = (LinearLayout) rootView;

            id = R.id.tv_content;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ItemVip6DataBannerBinding((LinearLayout) rootView, imgRec, layoutRec,
                    tvContent, tvTitle);
        }
        // The message names the resource of the id left by the failed check; if only the title is
        // absent, it ends in :id/tv_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
