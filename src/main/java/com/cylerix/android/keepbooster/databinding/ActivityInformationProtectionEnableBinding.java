/*
 * Holds typed references to the views of the activity_information_protection_enable layout, so
 * callers reach them through final fields instead of their own findViewById calls. An instance
 * comes from bind, either called directly on an existing root or through an inflate overload that
 * first inflates the layout. bind looks up nine views by id in a fixed order and stops at the
 * first one it cannot find, throwing a NullPointerException that names that id, so an instance
 * exists only when every field is filled. The root must be a LinearLayout, because bind casts it.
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

public final class ActivityInformationProtectionEnableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final AppCompatImageView icAlertWin;

  @NonNull
  public final AppCompatImageView icUsage;

  @NonNull
  public final LinearLayout layoutAlertWin;

  @NonNull
  public final LinearLayout layoutBgPop;

  @NonNull
  public final LinearLayout layoutPermission;

  @NonNull
  public final LinearLayout layoutUsage;

  @NonNull
  public final TextView switchAlertWin;

  @NonNull
  public final TextView switchUsage;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * lookup returned a view.
   */
  private ActivityInformationProtectionEnableBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnStart, @NonNull AppCompatImageView icAlertWin,
      @NonNull AppCompatImageView icUsage, @NonNull LinearLayout layoutAlertWin,
      @NonNull LinearLayout layoutBgPop, @NonNull LinearLayout layoutPermission,
      @NonNull LinearLayout layoutUsage, @NonNull TextView switchAlertWin,
      @NonNull TextView switchUsage) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.icAlertWin = icAlertWin;
    this.icUsage = icUsage;
    this.layoutAlertWin = layoutAlertWin;
    this.layoutBgPop = layoutBgPop;
    this.layoutPermission = layoutPermission;
    this.layoutUsage = layoutUsage;
    this.switchAlertWin = switchAlertWin;
    this.switchUsage = switchUsage;
  }

  /**
   * Narrows the return type from View to LinearLayout, so callers get the root without a cast; it
   * is the same object that was passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInformationProtectionEnableBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInformationProtectionEnableBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can give the root layout params; attachToRoot is false
    // and attaching is done below, so the root is added at most once.
    View root = inflater.inflate(R.layout.activity_information_protection_enable, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInformationProtectionEnableBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // id is set before every lookup, so after a break it still holds the id that failed; later
    // views are not checked, e.g. with ic_usage and layout_bgPop both absent only ic_usage is
    // reported.
    missingId: {
      id = R.id.btn_start;
      Button btnStart = rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.ic_alertWin;
      AppCompatImageView icAlertWin = rootView.findViewById(id);
      if (icAlertWin == null) {
        break missingId;
      }

      id = R.id.ic_usage;
      AppCompatImageView icUsage = rootView.findViewById(id);
      if (icUsage == null) {
        break missingId;
      }

      id = R.id.layout_alertWin;
      LinearLayout layoutAlertWin = rootView.findViewById(id);
      if (layoutAlertWin == null) {
        break missingId;
      }

      id = R.id.layout_bgPop;
      LinearLayout layoutBgPop = rootView.findViewById(id);
      if (layoutBgPop == null) {
        break missingId;
      }

      id = R.id.layout_permission;
      LinearLayout layoutPermission = rootView.findViewById(id);
      if (layoutPermission == null) {
        break missingId;
      }

      id = R.id.layout_usage;
      LinearLayout layoutUsage = rootView.findViewById(id);
      if (layoutUsage == null) {
        break missingId;
      }

      id = R.id.switch_alertWin;
      TextView switchAlertWin = rootView.findViewById(id);
      if (switchAlertWin == null) {
        break missingId;
      }

      id = R.id.switch_usage;
      TextView switchUsage = rootView.findViewById(id);
      if (switchUsage == null) {
        break missingId;
      }

      return new ActivityInformationProtectionEnableBinding((LinearLayout) rootView, btnStart,
          icAlertWin, icUsage, layoutAlertWin, layoutBgPop, layoutPermission, layoutUsage,
          switchAlertWin, switchUsage);
    }
    // A missing btn_start, for example, gives a message ending in id/btn_start rather than a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
