/*
 * Binds the views of the uninstall-reminder layout to typed fields so callers can reach them
 * without their own lookups. Either inflate overload creates the layout and hands its root to
 * bind. bind finds each child by id in a fixed order and builds the object only when all of them
 * are present. The first absent id stops the search and is reported by resource name in a
 * NullPointerException. The root must be a LinearLayout, and it serves both as getRoot() and as
 * remindNotificationLayout.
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

public final class ActivityUninstallReminderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgAppUninstall;

  @NonNull
  public final AppCompatImageView imgUninstallClean;

  @NonNull
  public final RelativeLayout installLayoutTopbar;

  /**
   * Not found by id: bind stores the root LinearLayout itself here, so this field and getRoot()
   * return the same object.
   */
  @NonNull
  public final LinearLayout remindNotificationLayout;

  @NonNull
  public final TextView tvUninstallLeftaction;

  @NonNull
  public final TextView tvUninstallReminder;

  @NonNull
  public final TextView tvUninstallRightaction;

  private ActivityUninstallReminderBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgAppUninstall, @NonNull AppCompatImageView imgUninstallClean,
      @NonNull RelativeLayout installLayoutTopbar, @NonNull LinearLayout remindNotificationLayout,
      @NonNull TextView tvUninstallLeftaction, @NonNull TextView tvUninstallReminder,
      @NonNull TextView tvUninstallRightaction) {
    this.rootView = rootView;
    this.imgAppUninstall = imgAppUninstall;
    this.imgUninstallClean = imgUninstallClean;
    this.installLayoutTopbar = installLayoutTopbar;
    this.remindNotificationLayout = remindNotificationLayout;
    this.tvUninstallLeftaction = tvUninstallLeftaction;
    this.tvUninstallReminder = tvUninstallReminder;
    this.tvUninstallRightaction = tvUninstallRightaction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUninstallReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the root gets no layout params from a container
    // and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUninstallReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, while a non-null parent still
    // supplies the root's layout params. Attachment is left to addView below, so attachToParent
    // set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_uninstall_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUninstallReminderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.img_app_uninstall;
      AppCompatImageView imgAppUninstall = rootView.findViewById(id);
      if (imgAppUninstall == null) {
        break missingId;
      }

      id = R.id.img_uninstall_clean;
      AppCompatImageView imgUninstallClean = rootView.findViewById(id);
      if (imgUninstallClean == null) {
        break missingId;
      }

      id = R.id.install_layout_topbar;
      RelativeLayout installLayoutTopbar = rootView.findViewById(id);
      if (installLayoutTopbar == null) {
        break missingId;
      }

      // The root doubles as this layout, so no id is recorded for this step. A root of another
      // type fails with ClassCastException instead of the named missing-view error.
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

      // The first two LinearLayout arguments are the same root object, cast twice.
      return new ActivityUninstallReminderBinding((LinearLayout) rootView, imgAppUninstall,
          imgUninstallClean, installLayoutTopbar, remindNotificationLayout, tvUninstallLeftaction,
          tvUninstallReminder, tvUninstallRightaction);
    }
    // This is reached only through a break, and id then holds the first id whose lookup returned
    // null. For example, if tv_uninstall_reminder is absent, the three earlier lookups succeed and
    // its name is the one reported, even if tv_uninstall_rightaction is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
