/*
 * Binds the notification_install_reminder_12 layout to an image, a text view and its LinearLayout
 * root. bind looks up img_install_clean and tv_install_reminder, reuses the root as
 * remindNotificationLayout, and throws a NullPointerException naming the first id it cannot find.
 * Both inflate overloads create the tree and then funnel into bind.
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

public final class NotificationInstallReminder12Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgInstallClean;

  @NonNull
  public final LinearLayout remindNotificationLayout;

  @NonNull
  public final TextView tvInstallReminder;

  private NotificationInstallReminder12Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgInstallClean, @NonNull LinearLayout remindNotificationLayout,
      @NonNull TextView tvInstallReminder) {
    this.rootView = rootView;
    this.imgInstallClean = imgInstallClean;
    this.remindNotificationLayout = remindNotificationLayout;
    this.tvInstallReminder = tvInstallReminder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationInstallReminder12Binding inflate(@NonNull LayoutInflater inflater) {
    // This is the detached case: a null parent and no attach, so the caller must place getRoot()
    // somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationInstallReminder12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_install_reminder_12, parent, false);
    // When attachToParent is true, the root is attached here rather than by the inflater; a null
    // parent in that case makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationInstallReminder12Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.img_install_clean;
      ImageView imgInstallClean = rootView.findViewById(id);
      if (imgInstallClean == null) {
        break missingId;
      }

      // The root doubles as this field, so the cast to LinearLayout must succeed, or bind ends
      // with a ClassCastException instead of the NullPointerException below.
      LinearLayout remindNotificationLayout = (LinearLayout) rootView;

      id = R.id.tv_install_reminder;
      TextView tvInstallReminder = rootView.findViewById(id);
      if (tvInstallReminder == null) {
        break missingId;
      }

      return new NotificationInstallReminder12Binding((LinearLayout) rootView, imgInstallClean,
          remindNotificationLayout, tvInstallReminder);
    }
    // For example, a tree with img_install_clean but no tv_install_reminder breaks at the second
    // check, so this reports tv_install_reminder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
