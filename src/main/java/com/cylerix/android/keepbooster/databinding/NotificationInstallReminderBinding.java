/*
 * Gives typed access to the views of the notification_install_reminder layout: three images, three
 * texts, a RelativeLayout top bar and the LinearLayout root. inflate creates the tree and passes
 * it to bind. bind searches each required id in turn, reuses the root for
 * remindNotificationLayout, and constructs the binding only when every search succeeds. The first
 * failed search ends bind with a NullPointerException naming that id, so no partly filled binding
 * is returned.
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

public final class NotificationInstallReminderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgAppUninstall;

  @NonNull
  public final ImageView imgInstallClean;

  @NonNull
  public final RelativeLayout installLayoutTopbar;

  @NonNull
  public final ImageView installSetting;

  /**
   * This is not a separate child: it is the root, filled in by bind from the cast rootView.
   */
  @NonNull
  public final LinearLayout remindNotificationLayout;

  @NonNull
  public final TextView tvInstallLeftaction;

  @NonNull
  public final TextView tvInstallReminder;

  @NonNull
  public final TextView tvInstallRightaction;

  private NotificationInstallReminderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgAppUninstall, @NonNull ImageView imgInstallClean,
      @NonNull RelativeLayout installLayoutTopbar, @NonNull ImageView installSetting,
      @NonNull LinearLayout remindNotificationLayout, @NonNull TextView tvInstallLeftaction,
      @NonNull TextView tvInstallReminder, @NonNull TextView tvInstallRightaction) {
    this.rootView = rootView;
    this.imgAppUninstall = imgAppUninstall;
    this.imgInstallClean = imgInstallClean;
    this.installLayoutTopbar = installLayoutTopbar;
    this.installSetting = installSetting;
    this.remindNotificationLayout = remindNotificationLayout;
    this.tvInstallLeftaction = tvInstallLeftaction;
    this.tvInstallReminder = tvInstallReminder;
    this.tvInstallRightaction = tvInstallRightaction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationInstallReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the view is neither attached nor given parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationInstallReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the code below attaches at most once.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.notification_install_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationInstallReminderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.img_app_uninstall;
      ImageView imgAppUninstall = rootView.findViewById(id);
      if (imgAppUninstall == null) {
        break missingId;
      }

      id = R.id.img_install_clean;
      ImageView imgInstallClean = rootView.findViewById(id);
      if (imgInstallClean == null) {
        break missingId;
      }

      id = R.id.install_layout_topbar;
      // The local is typed RelativeLayout, so a view with install_layout_topbar of another class
      // fails with ClassCastException instead of the missing-id message.
      RelativeLayout installLayoutTopbar = rootView.findViewById(id);
      if (installLayoutTopbar == null) {
        break missingId;
      }

      id = R.id.install_setting;
      ImageView installSetting = rootView.findViewById(id);
      if (installSetting == null) {
        break missingId;
      }

      // This is a cast of the root rather than a lookup. A root that is not a LinearLayout fails
      // here, after the first four lookups have passed.
      LinearLayout remindNotificationLayout = (LinearLayout) rootView;

      id = R.id.tv_install_leftaction;
      TextView tvInstallLeftaction = rootView.findViewById(id);
      if (tvInstallLeftaction == null) {
        break missingId;
      }

      id = R.id.tv_install_reminder;
      TextView tvInstallReminder = rootView.findViewById(id);
      if (tvInstallReminder == null) {
        break missingId;
      }

      id = R.id.tv_install_rightaction;
      TextView tvInstallRightaction = rootView.findViewById(id);
      if (tvInstallRightaction == null) {
        break missingId;
      }

      return new NotificationInstallReminderBinding((LinearLayout) rootView, imgAppUninstall,
          imgInstallClean, installLayoutTopbar, installSetting, remindNotificationLayout,
          tvInstallLeftaction, tvInstallReminder, tvInstallRightaction);
    }
    // Checks run in declaration order, so the message names the earliest missing id. If both
    // tv_install_leftaction and tv_install_rightaction are absent, only tv_install_leftaction is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
