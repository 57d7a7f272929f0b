/*
 * Gives typed access to the views of the activity_main layout: a CommonTabLayout, a ViewPager, an
 * image view and two plain views. bind checks five ids in order and throws a NullPointerException
 * naming the first absent one; the inflate overloads build the layout and then call bind. The root
 * must be a RelativeLayout.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.cylerix.android.keepbooster.R;
import com.flyco.tablayout.CommonTabLayout;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, as is vTabFf, so only View methods are available without a cast.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final AppCompatImageView ivBottomMask;

  /**
   * Tab strip from the com.flyco.tablayout library; this class only hands it out and does not link
   * it to viewPager.
   */
  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final View vTabFf;

  @NonNull
  public final ViewPager viewPager;

  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull View bottomDivider,
      @NonNull AppCompatImageView ivBottomMask, @NonNull CommonTabLayout tabLayout,
      @NonNull View vTabFf, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.ivBottomMask = ivBottomMask;
    this.tabLayout = tabLayout;
    this.vTabFf = vTabFf;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params; attachToRoot stays false so the root is attached at most
    // once, by the addView below when requested.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // id follows each lookup, so after a break it names the failed one; e.g. if tab_layout is
    // absent, v_tab_ff and view_pager are never looked up.
    missingId: {
      id = R.id.bottom_divider;
      View bottomDivider = rootView.findViewById(id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.iv_bottom_mask;
      AppCompatImageView ivBottomMask = rootView.findViewById(id);
      if (ivBottomMask == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      CommonTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.v_tab_ff;
      View vTabFf = rootView.findViewById(id);
      if (vTabFf == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast happens after all five lookups; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ActivityMainBinding((RelativeLayout) rootView, bottomDivider, ivBottomMask,
          tabLayout, vTabFf, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
