/*
 * Binds the notification_remind_window_simple layout, which has the same shape as the full
 * reminder window minus a close image. inflate creates the tree and hands it to bind. bind casts
 * the LinearLayout root, which also serves as remindNotificationLayout, then requires
 * reminder_button, reminder_image and reminder_text in that order. The first one not found aborts
 * binding with a NullPointerException that carries its resource name.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class NotificationRemindWindowSimpleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The root view itself, so it holds the same object as rootView.
     */
    @NonNull
    public final LinearLayout remindNotificationLayout;

    @NonNull
    public final Button reminderButton;

    @NonNull
    public final ImageView reminderImage;

    @NonNull
    public final TextView reminderText;

    private NotificationRemindWindowSimpleBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout remindNotificationLayout, @NonNull Button reminderButton,
            @NonNull ImageView reminderImage, @NonNull TextView reminderText) {
        this.rootView = rootView;
        this.remindNotificationLayout = remindNotificationLayout;
        this.reminderButton = reminderButton;
        this.reminderImage = reminderImage;
        this.reminderText = reminderText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationRemindWindowSimpleBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given layout params from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationRemindWindowSimpleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and then adds the view manually. This means the inflater
        // always returns the layout's own root, which bind needs, whatever attachToParent is.
        View root = inflater.inflate(R.layout.notification_remind_window_simple, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationRemindWindowSimpleBinding bind(@NonNull View rootView) {
        // Throws ClassCastException if the root is not a LinearLayout.
        LinearLayout remindNotificationLayout = (LinearLayout) rootView;

        int id;
        // Each failed lookup breaks out of this block with id still set to the ID it searched for,
        // so the code after the block knows which view was missing.
        missingId: {
            id = R.id.reminder_button;
            Button reminderButton = rootView.findViewById(id);
            if (reminderButton == null) {
                break missingId;
            }

            id = R.id.reminder_image;
            ImageView reminderImage = rootView.findViewById(id);
            if (reminderImage == null) {
                break missingId;
            }

            id = R.id.reminder_text;
            TextView reminderText = rootView.findViewById(id);
            if (reminderText == null) {
                break missingId;
            }

            return new NotificationRemindWindowSimpleBinding((LinearLayout) rootView,
                    remindNotificationLayout, reminderButton, reminderImage, reminderText);
        }
        // For example, a layout without reminder_image stops at the second check, and the message
        // ends with that ID's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
