/*
 * Binds the activity_file_recovery layout, whose root is a ConstraintLayout, to four typed fields:
 * a LinearLayout, a ViewPager2, a TabLayout and a FileRecoveryScanView. inflate inflates the
 * layout, optionally adds it to a parent, and hands the root to bind. bind looks up each id
 * beneath that root in a fixed order and throws on the first one it cannot find, naming it by
 * resource name.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.ui.filerecovery.activity.FileRecoveryScanView;
import com.google.android.material.tabs.TabLayout;

public final class ActivityFileRecoveryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout likeLl;

  @NonNull
  public final ViewPager2 recoveryViewpager;

  /**
   * A custom view type. If the view under R.id.scanView is of another class, the typed assignment
   * in bind throws a ClassCastException rather than returning null.
   */
  @NonNull
  public final FileRecoveryScanView scanView;

  @NonNull
  public final TabLayout tabLayout;

  private ActivityFileRecoveryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout likeLl, @NonNull ViewPager2 recoveryViewpager,
      @NonNull FileRecoveryScanView scanView, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.likeLl = likeLl;
    this.recoveryViewpager = recoveryViewpager;
    this.scanView = scanView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileRecoveryBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and not attaching, so the root's layout params are
    // whatever the layout itself declares.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileRecoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so the layout root is returned rather than
    // the parent. The addView below then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_file_recovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileRecoveryBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; leaves the block with the id of the first one missing.
    int id;
    // Lookups run in the order likeLl, recoveryViewpager, scanView, tabLayout. When scanView and
    // tabLayout are both missing, the exception names scanView.
    missingId: {
      id = R.id.likeLl;
      LinearLayout likeLl = rootView.findViewById(id);
      if (likeLl == null) {
        break missingId;
      }

      id = R.id.recoveryViewpager;
      ViewPager2 recoveryViewpager = rootView.findViewById(id);
      if (recoveryViewpager == null) {
        break missingId;
      }

      id = R.id.scanView;
      FileRecoveryScanView scanView = rootView.findViewById(id);
      if (scanView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four lookups succeed, so a wrong root
      // type fails here with a ClassCastException, not with the missing-view message.
      return new ActivityFileRecoveryBinding((ConstraintLayout) rootView, likeLl, recoveryViewpager,
          scanView, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
