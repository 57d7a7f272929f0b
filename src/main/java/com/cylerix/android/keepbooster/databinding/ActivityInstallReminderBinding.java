/*
 * Gives typed access to the views of the activity_install_reminder layout through final fields,
 * with the root also exposed as remindNotificationLayout. Instances come from bind, called
 * directly or after one of the inflate overloads has inflated the layout. bind looks up seven
 * views by id in a fixed order and throws a NullPointerException naming the first one that is
 * absent, so a constructed object has every field set. The root must be a LinearLayout, since bind
 * casts it.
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

public final class ActivityInstallReminderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgAppUninstall;

  @NonNull
  public final AppCompatImageView imgInstallClean;

  @NonNull
  public final RelativeLayout installLayoutTopbar;

  @NonNull
  public final AppCompatImageView installSetting;

  /**
   * Always the same object as the root returned by getRoot, because bind takes it from the root
   * itself rather than by id lookup; it can therefore never be the view reported as missing.
   */
  @NonNull
  public final LinearLayout remindNotificationLayout;

  @NonNull
  public final TextView tvInstallLeftaction;

  @NonNull
  public final TextView tvInstallReminder;

  @NonNull
  public final TextView tvInstallRightaction;

  /**
   * Private, so only bind creates instances, and only after all seven lookups succeeded.
   */
  private ActivityInstallReminderBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgAppUninstall, @NonNull AppCompatImageView imgInstallClean,
      @NonNull RelativeLayout installLayoutTopbar, @NonNull AppCompatImageView installSetting,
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
  public static ActivityInstallReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInstallReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is left to the check below, so addView
    // runs only when asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_install_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInstallReminderBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // id always holds the last id looked up, which is the absent one when a break jumps out of
    // this block.
    missingId: {
      id = R.id.img_app_uninstall;
      AppCompatImageView imgAppUninstall = rootView.findViewById(id);
      if (imgAppUninstall == null) {
        break missingId;
      }

      id = R.id.img_install_clean;
      AppCompatImageView imgInstallClean = rootView.findViewById(id);
      if (imgInstallClean == null) {
        break missingId;
      }

      id = R.id.installLayoutTopbar;
      RelativeLayout installLayoutTopbar = rootView.findViewById(id);
      if (installLayoutTopbar == null) {
        break missingId;
      }

      id = R.id.installSetting;
      AppCompatImageView installSetting = rootView.findViewById(id);
      if (installSetting == null) {
        break missingId;
      }

      // This cast comes before the last three lookups, so a root that is not a LinearLayout throws
      // ClassCastException without tvInstallLeftaction, tvInstallReminder or tvInstallRightaction
      // being checked.
      LinearLayout remindNotificationLayout = (LinearLayout) rootView;

      id = R.id.tvInstallLeftaction;
      TextView tvInstallLeftaction = rootView.findViewById(id);
      if (tvInstallLeftaction == null) {
        break missingId;
      }

      id = R.id.tvInstallReminder;
      TextView tvInstallReminder = rootView.findViewById(id);
      if (tvInstallReminder == null) {
        break missingId;
      }

      id = R.id.tvInstallRightaction;
      TextView tvInstallRightaction = rootView.findViewById(id);
      if (tvInstallRightaction == null) {
        break missingId;
      }

      return new ActivityInstallReminderBinding((LinearLayout) rootView, imgAppUninstall,
          imgInstallClean, installLayoutTopbar, installSetting, remindNotificationLayout,
          tvInstallLeftaction, tvInstallReminder, tvInstallRightaction);
    }
    // Resolves the numeric id to its resource name, e.g. a missing installSetting yields a message
    // ending in id/installSetting.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
