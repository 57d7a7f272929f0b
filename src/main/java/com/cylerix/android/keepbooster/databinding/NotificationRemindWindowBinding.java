/*
 * Wraps the notification_remind_window layout. inflate builds the view tree and passes it to bind,
 * which finds each required child by ID and keeps typed references in final fields. The root must
 * be a LinearLayout, and remindNotificationLayout is that same root object, so both fields refer
 * to one view. If any child is absent, bind throws a NullPointerException naming the first missing
 * ID, so every instance holds all five views.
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

public final class NotificationRemindWindowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds the same object as rootView, because bind casts the root instead of searching for a
     * child.
     */
    @NonNull
    public final LinearLayout remindNotificationLayout;

    @NonNull
    public final Button reminderButton;

    @NonNull
    public final ImageView reminderClose;

    @NonNull
    public final ImageView reminderImage;

    @NonNull
    public final TextView reminderText;

    private NotificationRemindWindowBinding(@NonNull LinearLayout rootView,
                                            @NonNull LinearLayout remindNotificationLayout,
                                            @NonNull Button reminderButton, @NonNull ImageView reminderClose,
                                            @NonNull ImageView reminderImage, @NonNull TextView reminderText) {
        this.rootView = rootView;
        this.remindNotificationLayout = remindNotificationLayout;
        this.reminderButton = reminderButton;
        this.reminderClose = reminderClose;
        this.reminderImage = reminderImage;
        this.reminderText = reminderText;
    }

    /**
     * Returns LinearLayout instead of ViewBinding's View, so callers can use the root without a
     * cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationRemindWindowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationRemindWindowBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can create layout params that suit it. Attaching
        // happens by hand below, so parent must be non-null whenever attachToParent is true, or
        // addView throws.
        View root = inflater.inflate(R.layout.notification_remind_window, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationRemindWindowBinding bind(@NonNull View rootView) {
        // Runs before any lookup, so a root of another type throws ClassCastException before any
        // child is checked.
        LinearLayout remindNotificationLayout = (LinearLayout) rootView;

        // id is set before each lookup so that after a break it still names the missing view. If
        // reminder_close is absent, the checks stop there and reminder_image and reminder_text are
        // never searched.
        int id;
        missingId:
        {
            id = R.id.reminder_button;
            Button reminderButton = rootView.findViewById(id);
            if (reminderButton == null) {
                break missingId;
            }

            id = R.id.reminder_close;
            ImageView reminderClose = rootView.findViewById(id);
            if (reminderClose == null) {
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

            return new NotificationRemindWindowBinding((LinearLayout) rootView,
                    remindNotificationLayout, reminderButton, reminderClose, reminderImage, reminderText);
        }
        // Turns the numeric ID into its package:type/name form for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
