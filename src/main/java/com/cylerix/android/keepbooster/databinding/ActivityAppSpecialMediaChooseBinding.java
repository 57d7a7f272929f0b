/*
 * Gives typed, null-checked access to the activity_app_special_media_choose layout, whose root is
 * a FrameLayout: a TabLayout with a ViewPager, a content LinearLayout, two bars and three
 * AppCompatTextViews, a TextView, and an empty-state view wrapped in its own nested
 * ViewCollectEmptyBinding. inflate builds the tree and passes its root to bind. bind resolves ten
 * ids in a fixed order, throws NullPointerException naming the first one it cannot find, and
 * otherwise hands all references to the private constructor.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.cylerix.android.keepbooster.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityAppSpecialMediaChooseBinding implements ViewBinding {
  /**
   * Exposed only through getRoot(), which returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final LinearLayout bottomDelBar;

  @NonNull
  public final TextView btnBottomDel;

  @NonNull
  public final AppCompatTextView btnDelete;

  @NonNull
  public final AppCompatTextView btnSave;

  @NonNull
  public final AppCompatTextView btnSend;

  /**
   * This is a nested binding over the view with id emptyView, not a raw view, so that view's
   * children are reached through this object's own fields.
   */
  @NonNull
  public final ViewCollectEmptyBinding emptyView;

  /**
   * Bound from the id layout_content, so the id is spelled differently from this field.
   */
  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so bind is the only way to create an instance; nulls have already been rejected
   * before this runs.
   */
  private ActivityAppSpecialMediaChooseBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bottomBar, @NonNull LinearLayout bottomDelBar,
      @NonNull TextView btnBottomDel, @NonNull AppCompatTextView btnDelete,
      @NonNull AppCompatTextView btnSave, @NonNull AppCompatTextView btnSend,
      @NonNull ViewCollectEmptyBinding emptyView, @NonNull LinearLayout layoutContent,
      @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.bottomDelBar = bottomDelBar;
    this.btnBottomDel = btnBottomDel;
    this.btnDelete = btnDelete;
    this.btnSave = btnSave;
    this.btnSend = btnSend;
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
  public static ActivityAppSpecialMediaChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, otherwise parent.addView
   * throws NullPointerException.
   */
  @NonNull
  public static ActivityAppSpecialMediaChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root that bind needs, while parent still shapes the
    // root's layout params.
    View root = inflater.inflate(R.layout.activity_app_special_media_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a FrameLayout; any other type throws ClassCastException only after every
   * lookup has succeeded.
   */
  @NonNull
  public static ActivityAppSpecialMediaChooseBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // If both bottomBar and viewPager are missing, only bottomBar is named, because it is checked
    // first.
    missingId: {
      id = R.id.bottomBar;
      LinearLayout bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.bottomDelBar;
      LinearLayout bottomDelBar = rootView.findViewById(id);
      if (bottomDelBar == null) {
        break missingId;
      }

      id = R.id.btnBottomDel;
      TextView btnBottomDel = rootView.findViewById(id);
      if (btnBottomDel == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      AppCompatTextView btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnSave;
      AppCompatTextView btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnSend;
      AppCompatTextView btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.emptyView;
      // The included layout's root is fetched as a plain View and checked for null before it is
      // wrapped in its own binding.
      View emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }
      // This call is outside the missingId fallback, so any exception thrown by
      // ViewCollectEmptyBinding.bind passes straight out of this method.
      ViewCollectEmptyBinding binding_emptyView = ViewCollectEmptyBinding.bind(emptyView);

      id = R.id.layout_content;
      LinearLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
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

      // Reached only after all ten lookups found a view.
      return new ActivityAppSpecialMediaChooseBinding((FrameLayout) rootView, bottomBar,
          bottomDelBar, btnBottomDel, btnDelete, btnSave, btnSend, binding_emptyView, layoutContent,
          tabLayout, viewPager);
    }
    // id holds the id of the failed lookup, which getResourceName expands to its full
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
