/*
 * Gives typed, non-null references to the views of the activity_download_clear_choose_activity
 * layout, so callers need no lookups of their own. Both inflate overloads end in bind. The layout
 * is inflated, optionally added to a parent, and its root is passed to bind, which can also be
 * called on a root inflated elsewhere. bind finds every required view beneath the root, wraps the
 * included empty view in its own binding, and throws with the resource name of the first view it
 * cannot find.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.cylerix.android.keepbooster.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityDownloadClearChooseActivityBinding implements ViewBinding {
  /**
   * Top view of the layout. bind casts whatever root it is given to FrameLayout, so the layout
   * must start with one or a ClassCastException follows.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final AppCompatTextView btnCollect;

  @NonNull
  public final AppCompatTextView btnDelete;

  @NonNull
  public final AppCompatTextView btnSelectAll;

  /**
   * A binding for the included empty-state layout rather than a plain view, so the views inside it
   * are reached through its own fields.
   */
  @NonNull
  public final ViewCollectEmptyBinding emptyView;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already passed its
   * null check there.
   */
  private ActivityDownloadClearChooseActivityBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bottomBar, @NonNull AppCompatTextView btnCollect,
      @NonNull AppCompatTextView btnDelete, @NonNull AppCompatTextView btnSelectAll,
      @NonNull ViewCollectEmptyBinding emptyView, @NonNull LinearLayout layoutContent,
      @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.btnCollect = btnCollect;
    this.btnDelete = btnDelete;
    this.btnSelectAll = btnSelectAll;
    this.emptyView = emptyView;
    this.layoutContent = layoutContent;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadClearChooseActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadClearChooseActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the returned view is the layout root itself, while
    // a given parent still supplies layout params. Because addView is then called by hand, parent
    // must not be null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_download_clear_choose_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadClearChooseActivityBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; leaves the block with the id of the first one missing.
    int id;
    // The order of lookups fixes which id is reported. If both btn_delete and viewPager are
    // absent, the break at btn_delete comes first and the message names only btn_delete.
    missingId: {
      id = R.id.bottomBar;
      LinearLayout bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btn_collect;
      AppCompatTextView btnCollect = rootView.findViewById(id);
      if (btnCollect == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      AppCompatTextView btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_selectAll;
      AppCompatTextView btnSelectAll = rootView.findViewById(id);
      if (btnSelectAll == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }
      ViewCollectEmptyBinding binding_emptyView = ViewCollectEmptyBinding.bind(emptyView);

      id = R.id.layout_content;
      LinearLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tab_layout_2;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityDownloadClearChooseActivityBinding((FrameLayout) rootView, bottomBar,
          btnCollect, btnDelete, btnSelectAll, binding_emptyView, layoutContent, tabLayout,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
