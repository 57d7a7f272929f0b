/*
 * Gives typed, null-checked access to the activity_auto_junk_file layout, whose root is a
 * RelativeLayout: two AppCompatTextViews, a TabLayout, a plain View and a ViewPager2. inflate
 * builds the tree and passes its root to bind. bind checks the five ids in order and either throws
 * NullPointerException naming the first missing one or builds the binding through the private
 * constructor.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.cylerix.android.keepbooster.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityAutoJunkFileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from the id rl_top. Because the lookup is typed AppCompatTextView, a view of another
   * type under that id throws ClassCastException in bind.
   */
  @NonNull
  public final AppCompatTextView rlTop;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView tvVip;

  /**
   * Typed as a plain View, so any view class under the id vLine is accepted.
   */
  @NonNull
  public final View vLine;

  /**
   * Unlike the ViewPager in the other tabbed bindings here, the view with id viewPager in this
   * layout must be a ViewPager2.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private ActivityAutoJunkFileBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView rlTop, @NonNull TabLayout tabLayout,
      @NonNull AppCompatTextView tvVip, @NonNull View vLine, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.rlTop = rlTop;
    this.tabLayout = tabLayout;
    this.tvVip = tvVip;
    this.vLine = vLine;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAutoJunkFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, otherwise parent.addView
   * throws NullPointerException.
   */
  @NonNull
  public static ActivityAutoJunkFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root that bind needs, while parent still shapes the
    // root's layout params.
    View root = inflater.inflate(R.layout.activity_auto_junk_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout; the cast happens only after all five lookups have
   * succeeded.
   */
  @NonNull
  public static ActivityAutoJunkFileBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Because of the check order, if both tvVip and viewPager are missing, the message names
    // tvVip.
    missingId: {
      id = R.id.rl_top;
      AppCompatTextView rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvVip;
      AppCompatTextView tvVip = rootView.findViewById(id);
      if (tvVip == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityAutoJunkFileBinding((RelativeLayout) rootView, rlTop, tabLayout, tvVip,
          vLine, viewPager);
    }
    // getResourceName expands the failing id to its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
