/*
 * Binds the notifiy_uninstall_reminder layout: two images, three text views and a RelativeLayout
 * top bar under a LinearLayout root. inflate creates the tree and passes it to bind. bind looks up
 * the six children in a fixed order and treats the root itself as remindNotificationLayout. The
 * first child not found stops binding with a NullPointerException that names it, so a constructed
 * binding never has an empty field.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class NotifiyUninstallReminderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgAppUninstall;

    @NonNull
    public final ImageView imgUninstallClean;

    /**
     * Holds the same object as rootView; bind casts the root instead of looking up a child.
     */
    @NonNull
    public final LinearLayout remindNotificationLayout;

    @NonNull
    public final TextView tvUninstallLeftaction;

    @NonNull
    public final TextView tvUninstallReminder;

    @NonNull
    public final TextView tvUninstallRightaction;

    /**
     * The only RelativeLayout reference. The findViewById result is assigned to this type, so a
     * view with this ID of another type makes bind throw ClassCastException.
     */
    @NonNull
    public final RelativeLayout uninstallLayoutTopbar;

    private NotifiyUninstallReminderBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imgAppUninstall, @NonNull ImageView imgUninstallClean,
            @NonNull LinearLayout remindNotificationLayout,
            @NonNull TextView tvUninstallLeftaction, @NonNull TextView tvUninstallReminder,
            @NonNull TextView tvUninstallRightaction,
            @NonNull RelativeLayout uninstallLayoutTopbar) {
        this.rootView = rootView;
        this.imgAppUninstall = imgAppUninstall;
        this.imgUninstallClean = imgUninstallClean;
        this.remindNotificationLayout = remindNotificationLayout;
        this.tvUninstallLeftaction = tvUninstallLeftaction;
        this.tvUninstallReminder = tvUninstallReminder;
        this.tvUninstallRightaction = tvUninstallRightaction;
        this.uninstallLayoutTopbar = uninstallLayoutTopbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotifiyUninstallReminderBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives no parent, so the root is detached and gets no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotifiyUninstallReminderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false so that the returned view is this layout's root and not the
        // parent. It is added to the parent by hand afterwards, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.notifiy_uninstall_reminder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotifiyUninstallReminderBinding bind(@NonNull View rootView) {
        // id is updated before every lookup. When one fails and breaks out of the block, the
        // message below is built from the ID of the view that was actually missing.
        int id;
        missingId: {
            id = R.id.img_app_uninstall;
            ImageView imgAppUninstall = rootView.findViewById(id);
            if (imgAppUninstall == null) {
                break missingId;
            }

            id = R.id.img_uninstall_clean;
            ImageView imgUninstallClean = rootView.findViewById(id);
            if (imgUninstallClean == null) {
                break missingId;
            }

            // This cast sits between the img_uninstall_clean and tv_uninstall_leftaction checks.
            // If either image is missing, the NullPointerException comes first; otherwise a root
            // that is not a LinearLayout throws ClassCastException here.
            LinearLayout remindNotificationLayout = (LinearLayout) rootView;

            id = R.id.tv_uninstall_leftaction;
            TextView tvUninstallLeftaction = rootView.findViewById(id);
            if (tvUninstallLeftaction == null) {
                break missingId;
            }

            id = R.id.tv_uninstall_reminder;
            TextView tvUninstallReminder = rootView.findViewById(id);
            if (tvUninstallReminder == null) {
                break missingId;
            }

            id = R.id.tv_uninstall_rightaction;
            TextView tvUninstallRightaction = rootView.findViewById(id);
            if (tvUninstallRightaction == null) {
                break missingId;
            }

            // This is the last check. If tv_uninstall_rightaction were missing, the search would
            // stop before reaching the top bar, and only the first missing ID is ever reported.
            id = R.id.uninstall_layout_topbar;
            RelativeLayout uninstallLayoutTopbar = rootView.findViewById(id);
            if (uninstallLayoutTopbar == null) {
                break missingId;
            }

            return new NotifiyUninstallReminderBinding((LinearLayout) rootView, imgAppUninstall,
                    imgUninstallClean, remindNotificationLayout, tvUninstallLeftaction, tvUninstallReminder,
                    tvUninstallRightaction, uninstallLayoutTopbar);
        }
        // Converts the ID to its package:type/name resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
