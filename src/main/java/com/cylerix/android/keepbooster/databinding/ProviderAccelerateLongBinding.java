/*
 * Binds the provider_accelerate_long layout, whose root is a LinearLayout, to eight typed child
 * references: three images, three progress bars and two text views. inflate creates the tree and
 * delegates to bind. bind finds each child by id in a fixed sequence, stops at the first missing
 * one and throws with that id's resource name. Every field and getRoot point into the single bound
 * tree, so callers change the on-screen views directly through them.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.cylerix.android.keepbooster.R;

public final class ProviderAccelerateLongBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ImageView ivClean;

    @NonNull
    public final ImageView ivRefresh;

    /**
     * First of three progress bars. Each is bound under a different id, so they are three separate
     * views.
     */
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ProgressBar progressBar1;

    @NonNull
    public final ProgressBar progressBar2;

    @NonNull
    public final TextView tvLeft;

    @NonNull
    public final TextView tvRight;

    private ProviderAccelerateLongBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivArrow, @NonNull ImageView ivClean, @NonNull ImageView ivRefresh,
            @NonNull ProgressBar progressBar, @NonNull ProgressBar progressBar1,
            @NonNull ProgressBar progressBar2, @NonNull TextView tvLeft,
            @NonNull TextView tvRight) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.ivClean = ivClean;
        this.ivRefresh = ivRefresh;
        this.progressBar = progressBar;
        this.progressBar1 = progressBar1;
        this.progressBar2 = progressBar2;
        this.tvLeft = tvLeft;
        this.tvRight = tvRight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProviderAccelerateLongBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProviderAccelerateLongBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent only to derive layout params. Because attach is false here,
        // root is the inflated view itself, and the manual addView that follows needs a non-null
        // parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.provider_accelerate_long, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProviderAccelerateLongBinding bind(@NonNull View rootView) {
        int id;
        // Eight lookups run in order, and the first null breaks out, so later ids are never
        // searched. For example, if both the refresh image and a text view are absent, the message
        // names the refresh image's id because it is checked first.
        missingId: {
            id = R.id.iv_arrow;
            ImageView ivArrow = rootView.findViewById(id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.iv_clean;
            ImageView ivClean = rootView.findViewById(id);
            if (ivClean == null) {
                break missingId;
            }

            id = R.id.iv_refresh;
            ImageView ivRefresh = rootView.findViewById(id);
            if (ivRefresh == null) {
                break missingId;
            }

            id = R.id.native_ad_call_to_action;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.native_ad_social_context;
            ProgressBar progressBar1 = rootView.findViewById(id);
            if (progressBar1 == null) {
                break missingId;
            }

            id = R.id.native_ad_sponsored_label;
            ProgressBar progressBar2 = rootView.findViewById(id);
            if (progressBar2 == null) {
                break missingId;
            }

            id = R.id.tv_left;
            TextView tvLeft = rootView.findViewById(id);
            if (tvLeft == null) {
                break missingId;
            }

            id = R.id.tv_charging_2;
            TextView tvRight = rootView.findViewById(id);
            if (tvRight == null) {
                break missingId;
            }

            // The cast to LinearLayout comes after all lookups. A root of another type therefore
            // surfaces as a ClassCastException only once every child has been found.
            return new ProviderAccelerateLongBinding((LinearLayout) rootView, ivArrow, ivClean,
                    ivRefresh, progressBar, progressBar1, progressBar2, tvLeft, tvRight);
        }
        // Builds the message from the resource name of the id held when the break occurred.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
