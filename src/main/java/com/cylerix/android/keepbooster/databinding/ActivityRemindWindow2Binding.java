/*
 * Gives typed access to the six required child views of the activity_remind_window2 layout, whose
 * root is a LinearLayout. inflate builds the layout and forwards its root to bind. bind finds each
 * child by id in a fixed order, throws a NullPointerException naming the first id it cannot find,
 * and otherwise returns an instance holding all six views.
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

public final class ActivityRemindWindow2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout notificationBackground;

  @NonNull
  public final TextView reminderButton;

  @NonNull
  public final AppCompatImageView reminderClose;

  @NonNull
  public final AppCompatImageView reminderImage;

  @NonNull
  public final TextView reminderText;

  @NonNull
  public final TextView tvContent;

  /**
   * Reached only from bind, after all six lookups have returned non-null views.
   */
  private ActivityRemindWindow2Binding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout notificationBackground, @NonNull TextView reminderButton,
      @NonNull AppCompatImageView reminderClose, @NonNull AppCompatImageView reminderImage,
      @NonNull TextView reminderText, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.notificationBackground = notificationBackground;
    this.reminderButton = reminderButton;
    this.reminderClose = reminderClose;
    this.reminderImage = reminderImage;
    this.reminderText = reminderText;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The root is not one of the looked-up fields, so callers reach it only through this method.
    return rootView;
  }

  @NonNull
  public static ActivityRemindWindow2Binding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemindWindow2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the result is the layout's root; a non-null parent only
    // supplies layout params for it.
    View root = inflater.inflate(R.layout.activity_remind_window2, parent, false);
    if (attachToParent) {
      // Attaching happens here, after inflation, and needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemindWindow2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookups run in this order, so when several views are absent the exception names the
      // earliest one, here notification_background before the others.
      id = R.id.notification_background;
      // findViewById searches the root and its descendants. A view found under this id that is not
      // a RelativeLayout throws a ClassCastException rather than being reported as missing.
      RelativeLayout notificationBackground = rootView.findViewById(id);
      if (notificationBackground == null) {
        break missingId;
      }

      id = R.id.reminder_button;
      TextView reminderButton = rootView.findViewById(id);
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

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded; a root that is not a LinearLayout
      // then throws a ClassCastException, not the missing-view error.
      return new ActivityRemindWindow2Binding((LinearLayout) rootView, notificationBackground,
          reminderButton, reminderClose, reminderImage, reminderText, tvContent);
    }
    // For example, if tv_content is the only absent view, id is R.id.tv_content when this runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
