/*
 * Wraps the notifiy_uninstall_reminder_1_2 layout: a LinearLayout root holding an image and a text
 * view. inflate produces the tree and bind checks img_uninstall_clean, then takes the root as
 * remindNotificationLayout, then checks tv_uninstall_reminder. A missing child ends binding with a
 * NullPointerException naming that ID.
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

public final class NotifiyUninstallReminder12Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgUninstallClean;

    /**
     * Holds the same object as rootView; no separate child is searched for it.
     */
    @NonNull
    public final LinearLayout remindNotificationLayout;

    @NonNull
    public final TextView tvUninstallReminder;

    private NotifiyUninstallReminder12Binding(@NonNull LinearLayout rootView,
            @NonNull ImageView imgUninstallClean, @NonNull LinearLayout remindNotificationLayout,
            @NonNull TextView tvUninstallReminder) {
        this.rootView = rootView;
        this.imgUninstallClean = imgUninstallClean;
        this.remindNotificationLayout = remindNotificationLayout;
        this.tvUninstallReminder = tvUninstallReminder;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotifiyUninstallReminder12Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotifiyUninstallReminder12Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the layout params here; attaching is done below and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.notifiy_uninstall_reminder_1_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotifiyUninstallReminder12Binding bind(@NonNull View rootView) {
        // On a break, id holds the ID whose lookup failed. It is set before each findViewById for
        // that reason.
        int id;
        missingId: {
            id = R.id.img_uninstall_clean;
            ImageView imgUninstallClean = rootView.findViewById(id);
            if (imgUninstallClean == null) {
                break missingId;
            }

            // The cast comes after the first lookup, so a missing img_uninstall_clean reports a
            // NullPointerException before a wrong root type could throw ClassCastException.
            LinearLayout remindNotificationLayout = (LinearLayout) rootView;

            id = R.id.tv_uninstall_reminder;
            TextView tvUninstallReminder = rootView.findViewById(id);
            if (tvUninstallReminder == null) {
                break missingId;
            }

            return new NotifiyUninstallReminder12Binding((LinearLayout) rootView, imgUninstallClean,
                    remindNotificationLayout, tvUninstallReminder);
        }
        // getResourceName gives the package:type/name string used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
