/*
 * Gives typed access to the day-report checkbox and the time text of the activity_report_setting
 * layout. inflate builds the layout and hands its root to bind, which looks up both children by id
 * and throws if either is absent, checking the checkbox first.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ActivityReportSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbDayReport;

  @NonNull
  public final TextView tvTime;

  /**
   * Called only by bind, once both children have been found.
   */
  private ActivityReportSettingBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox cbDayReport, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.cbDayReport = cbDayReport;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; attaching is done below so that bind gets
    // the layout's root.
    View root = inflater.inflate(R.layout.activity_report_setting, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // This id is written in camel case, unlike tv_time.
      id = R.id.cbDayReport;
      AppCompatCheckBox cbDayReport = rootView.findViewById(id);
      if (cbDayReport == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new ActivityReportSettingBinding((LinearLayout) rootView, cbDayReport, tvTime);
    }
    // If cbDayReport is found and tv_time is not, id is R.id.tv_time here and the message names
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
