/*
 * Wraps the notification_charging_improver layout so callers reach its seven views through typed
 * final fields instead of repeated lookups. Either inflate overload creates the view tree and
 * hands it to bind. bind looks up each child by id in a fixed order, casts the root to
 * LinearLayout, and only then builds the instance through the private constructor. A lookup that
 * returns null stops bind with a NullPointerException naming that id, so an instance exists only
 * when every field is filled.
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

public final class NotificationChargingImproverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView boostChargingTip;

  @NonNull
  public final ImageView chargingImproverAppIcon;

  @NonNull
  public final ImageView chargingImproverImage;

  @NonNull
  public final Button chargingImproverImprover;

  @NonNull
  public final TextView chargingImproverLater;

  @NonNull
  public final ImageView chargingImproverSetting;

  /**
   * This is the same object as rootView, because bind takes it from the cast root rather than from
   * a lookup.
   */
  @NonNull
  public final LinearLayout remindNotificationLayout;

  private NotificationChargingImproverBinding(@NonNull LinearLayout rootView,
      @NonNull TextView boostChargingTip, @NonNull ImageView chargingImproverAppIcon,
      @NonNull ImageView chargingImproverImage, @NonNull Button chargingImproverImprover,
      @NonNull TextView chargingImproverLater, @NonNull ImageView chargingImproverSetting,
      @NonNull LinearLayout remindNotificationLayout) {
    this.rootView = rootView;
    this.boostChargingTip = boostChargingTip;
    this.chargingImproverAppIcon = chargingImproverAppIcon;
    this.chargingImproverImage = chargingImproverImage;
    this.chargingImproverImprover = chargingImproverImprover;
    this.chargingImproverLater = chargingImproverLater;
    this.chargingImproverSetting = chargingImproverSetting;
    this.remindNotificationLayout = remindNotificationLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationChargingImproverBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root gets no layout params from a parent and
    // is not attached anywhere; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationChargingImproverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, even when attachToParent is true, so the addView below
    // is the only attach. parent must be non-null whenever attachToParent is true, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.notification_charging_improver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationChargingImproverBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.boost_charging_tip;
      // The result is assigned to the declared widget type, so a view with this id but of another
      // class throws ClassCastException rather than taking the missing-view path.
      TextView boostChargingTip = rootView.findViewById(id);
      if (boostChargingTip == null) {
        break missingId;
      }

      id = R.id.charging_improver_app_icon;
      ImageView chargingImproverAppIcon = rootView.findViewById(id);
      if (chargingImproverAppIcon == null) {
        break missingId;
      }

      id = R.id.charging_improver_image;
      ImageView chargingImproverImage = rootView.findViewById(id);
      if (chargingImproverImage == null) {
        break missingId;
      }

      id = R.id.charging_improver_improver;
      Button chargingImproverImprover = rootView.findViewById(id);
      if (chargingImproverImprover == null) {
        break missingId;
      }

      id = R.id.charging_improver_later;
      TextView chargingImproverLater = rootView.findViewById(id);
      if (chargingImproverLater == null) {
        break missingId;
      }

      id = R.id.charging_improver_setting;
      ImageView chargingImproverSetting = rootView.findViewById(id);
      if (chargingImproverSetting == null) {
        break missingId;
      }

      // There is no lookup for this field: the root itself serves as it, and the cast throws
      // ClassCastException if rootView is not a LinearLayout.
      LinearLayout remindNotificationLayout = (LinearLayout) rootView;

      return new NotificationChargingImproverBinding((LinearLayout) rootView, boostChargingTip,
          chargingImproverAppIcon, chargingImproverImage, chargingImproverImprover,
          chargingImproverLater, chargingImproverSetting, remindNotificationLayout);
    }
    // This is reached only through a break, with id still holding the last id tried. For example,
    // if the app icon and the setting image are both absent, the app icon check breaks first, so
    // the message names charging_improver_app_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
