/*
 * Binds R.layout.view_report_content, a ScrollView root wrapping one LinearLayout. vgContainer is
 * exposed so callers can add rows into the scrolled area. bind performs a single lookup and throws
 * a NullPointerException naming vg_container when it is missing.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ViewReportContentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * This is the only child reference the binding keeps. Other views inside the layout are not
   * reachable through it.
   */
  @NonNull
  public final LinearLayout vgContainer;

  private ViewReportContentBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout vgContainer) {
    this.rootView = rootView;
    this.vgContainer = vgContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReportContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReportContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the tree. addView below does so only when asked, and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_report_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReportContentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.vg_container;
      LinearLayout vgContainer = rootView.findViewById(id);
      if (vgContainer == null) {
        break missingId;
      }

      // The root must be a ScrollView, or this cast throws ClassCastException after the lookup
      // succeeds.
      return new ViewReportContentBinding((ScrollView) rootView, vgContainer);
    }
    // Only one ID is searched, so on this path id is always R.id.vg_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
