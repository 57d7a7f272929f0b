/*
 * Binds notification_remind_window_12, whose LinearLayout root carries an image and a text view.
 * bind first takes the root itself as remindNotificationLayout, then looks up reminder_image and
 * reminder_text. If either is absent, it throws a NullPointerException with the first missing id's
 * resource name. inflate creates the tree and passes it to bind.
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

public final class NotificationRemindWindow12Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout remindNotificationLayout;

  @NonNull
  public final ImageView reminderImage;

  @NonNull
  public final TextView reminderText;

  private NotificationRemindWindow12Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout remindNotificationLayout, @NonNull ImageView reminderImage,
      @NonNull TextView reminderText) {
    this.rootView = rootView;
    this.remindNotificationLayout = remindNotificationLayout;
    this.reminderImage = reminderImage;
    this.reminderText = reminderText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationRemindWindow12Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the caller receives a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationRemindWindow12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; the addView below does, and it requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.notification_remind_window_12, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationRemindWindow12Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This runs before id is first assigned, so a root of the wrong class throws
      // ClassCastException here and never reaches the error path; id is always set by the time a
      // break can happen.
      LinearLayout remindNotificationLayout = (LinearLayout) rootView;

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

      return new NotificationRemindWindow12Binding((LinearLayout) rootView,
          remindNotificationLayout, reminderImage, reminderText);
    }
    // For example, a root holding reminder_image but no reminder_text breaks at the second check,
    // so the message names reminder_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
