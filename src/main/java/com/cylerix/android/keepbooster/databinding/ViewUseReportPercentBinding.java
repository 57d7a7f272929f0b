/*
 * Inflates or wraps the view_use_report_percent layout and keeps direct references to its pie
 * chart and three text views. Both inflate overloads end in bind, which looks each child up by id
 * once and then either builds the binding or throws naming the first id it could not find. Callers
 * reach the views through the public fields and reach the ConstraintLayout root through getRoot.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;
import com.github.mikephil.charting.charts.PieChart;

public final class ViewUseReportPercentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final TextView tvUint;

  @NonNull
  public final TextView txvPercentage;

  @NonNull
  public final TextView txvUse;

  private ViewUseReportPercentBinding(@NonNull ConstraintLayout rootView,
      @NonNull PieChart pieChart, @NonNull TextView tvUint, @NonNull TextView txvPercentage,
      @NonNull TextView txvUse) {
    this.rootView = rootView;
    this.pieChart = pieChart;
    this.tvUint = tvUint;
    this.txvPercentage = txvPercentage;
    this.txvUse = txvUse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUseReportPercentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUseReportPercentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params for the root.
    // Attaching is done separately below, so bind always gets the inflated root itself. When
    // attachToParent is true the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.view_use_report_percent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUseReportPercentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block and skips the constructor call, so the code after
    // the block sees id still holding the id that was not found.
    missingId: {
      id = R.id.pieChart;
      PieChart pieChart = rootView.findViewById(id);
      if (pieChart == null) {
        break missingId;
      }

      id = R.id.tvUint;
      TextView tvUint = rootView.findViewById(id);
      if (tvUint == null) {
        break missingId;
      }

      id = R.id.txvPercentage;
      TextView txvPercentage = rootView.findViewById(id);
      if (txvPercentage == null) {
        break missingId;
      }

      id = R.id.txvUse;
      TextView txvUse = rootView.findViewById(id);
      if (txvUse == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout whose top element has another type fails
      // here with ClassCastException rather than with the missing-view message.
      return new ViewUseReportPercentBinding((ConstraintLayout) rootView, pieChart, tvUint,
          txvPercentage, txvUse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
