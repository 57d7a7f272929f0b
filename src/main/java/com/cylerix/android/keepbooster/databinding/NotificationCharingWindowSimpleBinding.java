/*
 * Binds the notification_charing_window_simple layout to four typed child views plus its
 * LinearLayout root. The inflate overloads build the tree and pass it to bind. bind resolves
 * boost_charging_tip, charging_improver_improver, charging_improver_setting and reminder_image by
 * id, and takes the root itself as remindNotificationLayout. Any null lookup aborts bind with a
 * NullPointerException that names the id, so the private constructor only runs with every view
 * present.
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

public final class NotificationCharingWindowSimpleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView boostChargingTip;

  @NonNull
  public final Button chargingImproverImprover;

  @NonNull
  public final ImageView chargingImproverSetting;

  /**
   * This is the same object as the root; bind fills it from the cast rootView, not from a lookup.
   */
  @NonNull
  public final LinearLayout remindNotificationLayout;

  @NonNull
  public final ImageView reminderImage;

  private NotificationCharingWindowSimpleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView boostChargingTip, @NonNull Button chargingImproverImprover,
      @NonNull ImageView chargingImproverSetting, @NonNull LinearLayout remindNotificationLayout,
      @NonNull ImageView reminderImage) {
    this.rootView = rootView;
    this.boostChargingTip = boostChargingTip;
    this.chargingImproverImprover = chargingImproverImprover;
    this.chargingImproverSetting = chargingImproverSetting;
    this.remindNotificationLayout = remindNotificationLayout;
    this.reminderImage = reminderImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationCharingWindowSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationCharingWindowSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is fixed at false for the inflater, so parent only supplies layout params.
    // Attaching happens in the addView call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.notification_charing_window_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationCharingWindowSimpleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.boost_charging_tip;
      TextView boostChargingTip = rootView.findViewById(id);
      if (boostChargingTip == null) {
        break missingId;
      }

      id = R.id.charging_improver_improver;
      Button chargingImproverImprover = rootView.findViewById(id);
      if (chargingImproverImprover == null) {
        break missingId;
      }

      id = R.id.charging_improver_setting;
      ImageView chargingImproverSetting = rootView.findViewById(id);
      if (chargingImproverSetting == null) {
        break missingId;
      }

      // The root cast sits between two lookups, so a root of the wrong class throws
      // ClassCastException before reminder_image is ever searched.
      LinearLayout remindNotificationLayout = (LinearLayout) rootView;

      id = R.id.reminder_image;
      ImageView reminderImage = rootView.findViewById(id);
      if (reminderImage == null) {
        break missingId;
      }

      return new NotificationCharingWindowSimpleBinding((LinearLayout) rootView, boostChargingTip,
          chargingImproverImprover, chargingImproverSetting, remindNotificationLayout, reminderImage);
    }
    // id holds whichever lookup broke out. If reminder_image is the only missing view, the three
    // earlier checks pass and the message carries the resource name returned for reminder_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
