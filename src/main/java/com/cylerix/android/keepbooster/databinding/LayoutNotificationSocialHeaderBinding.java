/*
 * Holds typed references into the social notification header layout so callers can set its icons,
 * text and switch row directly. inflate builds the tree from
 * R.layout.layout_notification_social_header and passes the root to bind. bind first takes the
 * root itself as heardView, then finds iv0, iv1, ly_switch_note, tv0 and v_top by id in that
 * order. The first missing one stops the search, and its resource name goes into a
 * NullPointerException.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class LayoutNotificationSocialHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as the root view returned by getRoot, not a separate child.
     */
    @NonNull
    public final LinearLayout heardView;

    @NonNull
    public final AppCompatImageView iv0;

    @NonNull
    public final AppCompatImageView iv1;

    @NonNull
    public final RelativeLayout lySwitchNote;

    @NonNull
    public final TextView tv0;

    /**
     * Typed as a plain View, so callers get no widget-specific methods on it without a cast.
     */
    @NonNull
    public final View vTop;

    private LayoutNotificationSocialHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout heardView, @NonNull AppCompatImageView iv0,
            @NonNull AppCompatImageView iv1, @NonNull RelativeLayout lySwitchNote,
            @NonNull TextView tv0, @NonNull View vTop) {
        this.rootView = rootView;
        this.heardView = heardView;
        this.iv0 = iv0;
        this.iv1 = iv1;
        this.lySwitchNote = lySwitchNote;
        this.tv0 = tv0;
        this.vTop = vTop;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutNotificationSocialHeaderBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNotificationSocialHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, supplies layout parameters for the root without the inflater
        // attaching it.
        View root = inflater.inflate(R.layout.layout_notification_social_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutNotificationSocialHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast runs before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException even when every child exists.
            LinearLayout heardView = (LinearLayout) rootView;

            id = R.id.iv0;
            AppCompatImageView iv0 = rootView.findViewById(id);
            if (iv0 == null) {
                break missingId;
            }

            id = R.id.iv1;
            AppCompatImageView iv1 = rootView.findViewById(id);
            if (iv1 == null) {
                break missingId;
            }

            id = R.id.ly_switch_note;
            RelativeLayout lySwitchNote = rootView.findViewById(id);
            if (lySwitchNote == null) {
                break missingId;
            }

            id = R.id.tv0;
            TextView tv0 = rootView.findViewById(id);
            if (tv0 == null) {
                break missingId;
            }

            // This is the last lookup; if it returns null, the message names the v_top resource,
            // since id was just set to it.
            id = R.id.v_top;
            View vTop = rootView.findViewById(id);
            if (vTop == null) {
                break missingId;
            }

            return new LayoutNotificationSocialHeaderBinding((LinearLayout) rootView, heardView, iv0,
                    iv1, lySwitchNote, tv0, vTop);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
