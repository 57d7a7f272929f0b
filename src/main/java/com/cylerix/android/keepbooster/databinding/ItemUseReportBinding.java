/*
 * Binds the item_use_report layout to typed final fields: a LinearLayout root with two text views
 * and an image view. Each inflate overload creates a detached tree, adds it to a parent if asked,
 * and passes it to bind. bind finds the three children by id in the order txv_name,
 * txv_percentage, v_color. It throws a NullPointerException naming the first one not found.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ItemUseReportBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView txvName;

    @NonNull
    public final TextView txvPercentage;

    @NonNull
    public final ImageView vColor;

    private ItemUseReportBinding(@NonNull LinearLayout rootView, @NonNull TextView txvName,
            @NonNull TextView txvPercentage, @NonNull ImageView vColor) {
        this.rootView = rootView;
        this.txvName = txvName;
        this.txvPercentage = txvPercentage;
        this.vColor = vColor;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemUseReportBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container layout params and stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUseReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here, because attachToRoot is false.
        View root = inflater.inflate(R.layout.item_use_report, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUseReportBinding bind(@NonNull View rootView) {
        // Leaves the labelled block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.txv_name;
            TextView txvName = rootView.findViewById(id);
            if (txvName == null) {
                break missingId;
            }

            id = R.id.txv_percentage;
            TextView txvPercentage = rootView.findViewById(id);
            if (txvPercentage == null) {
                break missingId;
            }

            id = R.id.v_color;
            // If a view with this id is not an ImageView, the assignment throws
            // ClassCastException.
            ImageView vColor = rootView.findViewById(id);
            if (vColor == null) {
                break missingId;
            }

            return new ItemUseReportBinding((LinearLayout) rootView, txvName, txvPercentage,
                    vColor);
        }
        // The message uses the resource name of the id left by the failed check; if only v_color
        // is absent, it ends in :id/v_color.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
