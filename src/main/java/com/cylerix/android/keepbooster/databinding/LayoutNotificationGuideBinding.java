/*
 * Binds the views of the notification guide layout to typed fields so callers can reach them
 * without their own lookups. Either inflate overload builds the view tree from
 * R.layout.layout_notification_guide and hands its root to bind. bind looks up each required child
 * by id and stops at the first one that is absent, throwing a NullPointerException that names it;
 * otherwise it returns an immutable holder. The root must be a LinearLayout, because bind casts it
 * and also stores it a second time as llPermissionCard3.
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

/**
 * Instances come only from bind, since the constructor is private, and every field is final and
 * set once.
 */
public final class LayoutNotificationGuideBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivNotification;

    @NonNull
    public final AppCompatImageView ivNotificationStep;

    @NonNull
    public final LinearLayout llNotification;

    /**
     * Refers to the same object as the root view, not to a child found by id.
     */
    @NonNull
    public final LinearLayout llPermissionCard3;

    @NonNull
    public final TextView tvNotification;

    @NonNull
    public final TextView tvNotificationBtn;

    @NonNull
    public final TextView tvNotificationTitle;

    private LayoutNotificationGuideBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView ivNotification, @NonNull AppCompatImageView ivNotificationStep,
            @NonNull LinearLayout llNotification, @NonNull LinearLayout llPermissionCard3,
            @NonNull TextView tvNotification, @NonNull TextView tvNotificationBtn,
            @NonNull TextView tvNotificationTitle) {
        this.rootView = rootView;
        this.ivNotification = ivNotification;
        this.ivNotificationStep = ivNotificationStep;
        this.llNotification = llNotification;
        this.llPermissionCard3 = llPermissionCard3;
        this.tvNotification = tvNotification;
        this.tvNotificationBtn = tvNotificationBtn;
        this.tvNotificationTitle = tvNotificationTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutNotificationGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToParent false, so the parent only lends layout parameters, then adds
     * the view by hand when asked. Passing true with a null parent fails on the addView call with
     * a NullPointerException.
     */
    @NonNull
    public static LayoutNotificationGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_notification_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutNotificationGuideBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the first view that
        // was not found.
        int id;
        missingId: {
            id = R.id.ivNotification;
            AppCompatImageView ivNotification = rootView.findViewById(id);
            if (ivNotification == null) {
                break missingId;
            }

            id = R.id.ivNotificationStep;
            AppCompatImageView ivNotificationStep = rootView.findViewById(id);
            if (ivNotificationStep == null) {
                break missingId;
            }

            id = R.id.llNotification;
            LinearLayout llNotification = rootView.findViewById(id);
            if (llNotification == null) {
                break missingId;
            }

            // There is no lookup here: the root itself fills this field, and the cast throws
            // ClassCastException if the root is not a LinearLayout.
            LinearLayout llPermissionCard3 = (LinearLayout) rootView;

            id = R.id.tvNotification;
            TextView tvNotification = rootView.findViewById(id);
            if (tvNotification == null) {
                break missingId;
            }

            id = R.id.tvNotificationBtn;
            TextView tvNotificationBtn = rootView.findViewById(id);
            if (tvNotificationBtn == null) {
                break missingId;
            }

            id = R.id.tvNotificationTitle;
            TextView tvNotificationTitle = rootView.findViewById(id);
            if (tvNotificationTitle == null) {
                break missingId;
            }

            return new LayoutNotificationGuideBinding((LinearLayout) rootView, ivNotification,
                    ivNotificationStep, llNotification, llPermissionCard3, tvNotification,
                    tvNotificationBtn, tvNotificationTitle);
        }
        // For example, if ivNotification and ivNotificationStep are found but llNotification is
        // not, id still holds R.id.llNotification and the message carries that resource's full
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
