/*
 * Gives typed access to the five required child views of the activity_remind_window layout, whose
 * root is a LinearLayout. inflate creates the layout and hands its root to bind. bind resolves
 * each child by id in order and fails fast on the first one missing; otherwise it builds an
 * instance of final fields.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ActivityRemindWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Here the background is a LinearLayout and the button is a Button, so layouts that declare
   * these ids with other view types fail the cast in bind.
   */
  @NonNull
  public final LinearLayout notificationBackground;

  @NonNull
  public final Button reminderButton;

  @NonNull
  public final AppCompatImageView reminderClose;

  @NonNull
  public final AppCompatImageView reminderImage;

  @NonNull
  public final TextView reminderText;

  private ActivityRemindWindowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout notificationBackground, @NonNull Button reminderButton,
      @NonNull AppCompatImageView reminderClose, @NonNull AppCompatImageView reminderImage,
      @NonNull TextView reminderText) {
    // Only bind calls this, so every field is already known to be non-null.
    this.rootView = rootView;
    this.notificationBackground = notificationBackground;
    this.reminderButton = reminderButton;
    this.reminderClose = reminderClose;
    this.reminderImage = reminderImage;
    this.reminderText = reminderText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemindWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the inflated root carries no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemindWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned view is the layout's own root; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.activity_remind_window, parent, false);
    if (attachToParent) {
      // This branch requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemindWindowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order decides which id the exception reports when more than one view is absent.
      id = R.id.notification_background;
      LinearLayout notificationBackground = rootView.findViewById(id);
      if (notificationBackground == null) {
        break missingId;
      }

      id = R.id.reminder_button;
      // A view with this id that is not a Button fails with a ClassCastException instead of the
      // missing-view error.
      Button reminderButton = rootView.findViewById(id);
      if (reminderButton == null) {
        break missingId;
      }

      id = R.id.reminder_close;
      AppCompatImageView reminderClose = rootView.findViewById(id);
      if (reminderClose == null) {
        break missingId;
      }

      id = R.id.reminder_image;
      AppCompatImageView reminderImage = rootView.findViewById(id);
      if (reminderImage == null) {
        break missingId;
      }

      id = R.id.reminder_text;
      TextView reminderText = rootView.findViewById(id);
      if (reminderText == null) {
        break missingId;
      }

      // Casting the root comes last, after all five children have been found.
      return new ActivityRemindWindowBinding((LinearLayout) rootView, notificationBackground,
          reminderButton, reminderClose, reminderImage, reminderText);
    }
    // The message uses the full resource name, for example the name for R.id.reminder_close if
    // that lookup was the first to fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
