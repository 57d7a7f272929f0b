/*
 * Holds typed references to the views of the activity_dangerous_permissions layout: a TabLayout, a
 * plain divider View and a ViewPager under a RelativeLayout root. inflate builds the layout and
 * passes its root to bind. bind looks up each child by id and throws on the first one that is
 * absent.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.cylerix.android.keepbooster.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityDangerousPermissionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View vLine;

  @NonNull
  public final ViewPager viewPager;

  private ActivityDangerousPermissionsBinding(@NonNull RelativeLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull View vLine, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.vLine = vLine;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDangerousPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDangerousPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root rather than the
    // parent, and bind receives that root. parent is still used to build layout params, and
    // addView attaches the root afterwards. attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_dangerous_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDangerousPermissionsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Each lookup sets id before it runs, so when the block breaks, id is the view that failed.
    missingId: {
      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityDangerousPermissionsBinding((RelativeLayout) rootView, tabLayout, vLine,
          viewPager);
    }
    // Example: if tab_layout is found but v_line is not, the break leaves id at R.id.v_line. The
    // exception message then ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
