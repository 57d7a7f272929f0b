/*
 * Binds the item_vip_3 layout to typed final fields: a LinearLayout root holding an icon and a
 * content text view. inflate creates the tree detached, adds it to parent only on request, then
 * calls bind. bind needs img_icon and tv_content to be present and throws a NullPointerException
 * naming the first one missing.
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

public final class ItemVip3Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView imgIcon;

    @NonNull
    public final TextView tvContent;

    private ItemVip3Binding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView imgIcon,
            @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.imgIcon = imgIcon;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVip3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVip3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent is used for layout params only and the bound root stays
        // the inflated view.
        View root = inflater.inflate(R.layout.item_vip_3, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVip3Binding bind(@NonNull View rootView) {
        // Leaves the labelled block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.img_icon;
            AppCompatImageView imgIcon = rootView.findViewById(id);
            if (imgIcon == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            // The cast to LinearLayout throws ClassCastException for any other root type.
            return new ItemVip3Binding((LinearLayout) rootView, imgIcon, tvContent);
        }
        // Turning the id into its resource name makes the message read like package:id/tv_content
        // instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
