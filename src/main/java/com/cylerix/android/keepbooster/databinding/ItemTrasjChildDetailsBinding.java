/*
 * Binds the item_trasj_child_details layout to typed final fields: a LinearLayout root and five
 * required child views. Both inflate overloads build the view tree and pass it to bind. bind looks
 * up each child by id in a fixed order and throws a NullPointerException naming the first one that
 * is absent. bind also works on a tree that was inflated elsewhere.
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

public final class ItemTrasjChildDetailsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView itemFileSize;

    @NonNull
    public final AppCompatImageView ivChoose;

    @NonNull
    public final AppCompatImageView ivIcon;

    @NonNull
    public final LinearLayout layoutItem;

    @NonNull
    public final TextView tvName;

    private ItemTrasjChildDetailsBinding(@NonNull LinearLayout rootView,
            @NonNull TextView itemFileSize, @NonNull AppCompatImageView ivChoose,
            @NonNull AppCompatImageView ivIcon, @NonNull LinearLayout layoutItem,
            @NonNull TextView tvName) {
        this.rootView = rootView;
        this.itemFileSize = itemFileSize;
        this.ivChoose = ivChoose;
        this.ivIcon = ivIcon;
        this.layoutItem = layoutItem;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTrasjChildDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root stays detached and gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTrasjChildDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater uses parent only to build layout params, and the
        // view returned here is the inflated root, not parent.
        View root = inflater.inflate(R.layout.item_trasj_child_details, parent, false);
        // If the flag is true and parent is null, addView runs on null and throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTrasjChildDetailsBinding bind(@NonNull View rootView) {
        // Leaves the labelled block with the id of the first missing view.
        int id;
        missingId: {
            // id is set before each lookup, so it still holds the failing id when a check breaks
            // out.
            id = R.id.item_file_size;
            TextView itemFileSize = rootView.findViewById(id);
            if (itemFileSize == null) {
                break missingId;
            }

            id = R.id.iv_choose;
            AppCompatImageView ivChoose = rootView.findViewById(id);
            if (ivChoose == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            AppCompatImageView ivIcon = rootView.findViewById(id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.layout_item;
            LinearLayout layoutItem = rootView.findViewById(id);
            if (layoutItem == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            // The cast assumes the root is a LinearLayout; any other root type throws
            // ClassCastException.
            return new ItemTrasjChildDetailsBinding((LinearLayout) rootView, itemFileSize,
                    ivChoose, ivIcon, layoutItem, tvName);
        }
        // getResourceName returns a name in package:type/entry form, so a tree that lacks
        // iv_choose gives a message ending in :id/iv_choose.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
