/*
 * Gives typed, null-checked access to the activity_appmanage layout, whose root is a LinearLayout,
 * and to its AppCompatImageView, TabLayout and ViewPager. inflate builds the tree and hands its
 * root to bind. bind looks up the three ids in order, throws NullPointerException naming the first
 * missing one, and otherwise constructs the binding.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.cylerix.android.keepbooster.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityAppmanageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivShadow;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so bind is the only way to create an instance; nulls have already been rejected
   * before this runs.
   */
  private ActivityAppmanageBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivShadow, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivShadow = ivShadow;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppmanageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, otherwise parent.addView
   * throws NullPointerException.
   */
  @NonNull
  public static ActivityAppmanageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root that bind needs; the view is added to parent by
    // hand below.
    View root = inflater.inflate(R.layout.activity_appmanage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout; any other type throws ClassCastException only after all three
   * lookups have succeeded.
   */
  @NonNull
  public static ActivityAppmanageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // If tabLayout and viewPager are both missing, id equals R.id.tabLayout at the break, so only
    // tabLayout is named.
    missingId: {
      id = R.id.ivShadow;
      AppCompatImageView ivShadow = rootView.findViewById(id);
      if (ivShadow == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityAppmanageBinding((LinearLayout) rootView, ivShadow, tabLayout, viewPager);
    }
    // getResourceName expands the failing id to its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
