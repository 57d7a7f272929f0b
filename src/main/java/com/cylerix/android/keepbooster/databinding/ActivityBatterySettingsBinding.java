/*
 * Binds the activity_battery_settings layout, rooted in a ScrollView, to typed fields: a checkbox,
 * an AEasyProgress control, two LinearLayout sections and a threshold text. inflate builds the
 * tree and passes it to bind. bind resolves the five children in order and returns a binding whose
 * final fields keep them. If a child is missing, bind throws a NullPointerException naming it
 * instead.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.widget.AEasyProgress;

public final class ActivityBatterySettingsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatCheckBox cbBattery;

  /**
   * Must be an AEasyProgress under easy_progress. bind throws ClassCastException for a view of
   * another class and the missing-view error when none exists.
   */
  @NonNull
  public final AEasyProgress easyProgress;

  @NonNull
  public final LinearLayout layoutBattery;

  @NonNull
  public final LinearLayout layoutBatteryHint;

  @NonNull
  public final TextView tvBatteryThreshold;

  private ActivityBatterySettingsBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatCheckBox cbBattery, @NonNull AEasyProgress easyProgress,
      @NonNull LinearLayout layoutBattery, @NonNull LinearLayout layoutBatteryHint,
      @NonNull TextView tvBatteryThreshold) {
    this.rootView = rootView;
    this.cbBattery = cbBattery;
    this.easyProgress = easyProgress;
    this.layoutBattery = layoutBattery;
    this.layoutBatteryHint = layoutBatteryHint;
    this.tvBatteryThreshold = tvBatteryThreshold;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBatterySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBatterySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params without adding the view.
    // The explicit addView below handles attaching, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_battery_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBatterySettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The lookups run in the order cb_battery, easy_progress, layout_battery, layout_battery_hint,
    // tv_battery_threshold, and the first null one ends the block.
    missingId: {
      id = R.id.cb_battery;
      AppCompatCheckBox cbBattery = rootView.findViewById(id);
      if (cbBattery == null) {
        break missingId;
      }

      id = R.id.easy_progress;
      AEasyProgress easyProgress = rootView.findViewById(id);
      if (easyProgress == null) {
        break missingId;
      }

      id = R.id.layout_battery;
      LinearLayout layoutBattery = rootView.findViewById(id);
      if (layoutBattery == null) {
        break missingId;
      }

      id = R.id.layout_battery_hint;
      LinearLayout layoutBatteryHint = rootView.findViewById(id);
      if (layoutBatteryHint == null) {
        break missingId;
      }

      id = R.id.tv_battery_threshold;
      TextView tvBatteryThreshold = rootView.findViewById(id);
      if (tvBatteryThreshold == null) {
        break missingId;
      }

      // The cast requires a ScrollView root and throws ClassCastException otherwise, even when all
      // five children exist.
      return new ActivityBatterySettingsBinding((ScrollView) rootView, cbBattery, easyProgress,
          layoutBattery, layoutBatteryHint, tvBatteryThreshold);
    }
    // Example: if cb_battery is missing, id is still R.id.cb_battery after the first break. The
    // message names that entry, and the other four ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
