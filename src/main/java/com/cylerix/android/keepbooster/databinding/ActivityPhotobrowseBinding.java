/*
 * Binds the activity_photobrowse layout, rooted at a RelativeLayout, to two AppCompatTextView
 * fields, a bottom LinearLayout and a HackyViewPager. Callers get an instance through inflate or
 * bind. bind resolves the four children by ID. If any child is absent, it throws a
 * NullPointerException carrying the resource name of the first missing ID instead of returning a
 * partly filled binding.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

import uk.co.senab.photoview.HackyViewPager;

public final class ActivityPhotobrowseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * btnDel and btnShare are typed as AppCompatTextView, not Button, and bind casts to that type.
   */
  @NonNull
  public final AppCompatTextView btnDel;

  @NonNull
  public final AppCompatTextView btnShare;

  @NonNull
  public final LinearLayout layoutBottomBar;

  @NonNull
  public final HackyViewPager viewPagerPhoto;

  /**
   * Private; only bind calls it, after every lookup has returned non-null.
   */
  private ActivityPhotobrowseBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView btnDel, @NonNull AppCompatTextView btnShare,
      @NonNull LinearLayout layoutBottomBar, @NonNull HackyViewPager viewPagerPhoto) {
    this.rootView = rootView;
    this.btnDel = btnDel;
    this.btnShare = btnShare;
    this.layoutBottomBar = layoutBottomBar;
    this.viewPagerPhoto = viewPagerPhoto;
  }

  /**
   * Narrows ViewBinding.getRoot to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotobrowseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ActivityPhotobrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_photobrowse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order btnDel, btnShare, layoutBottomBar, viewPagerPhoto. A layout lacking
   * only the pager passes three checks and fails on the fourth, with id set to
   * R.id.viewPagerPhoto.
   */
  @NonNull
  public static ActivityPhotobrowseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnDel;
      AppCompatTextView btnDel = (AppCompatTextView) rootView.findViewById(id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.btnShare;
      AppCompatTextView btnShare = (AppCompatTextView) rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.layoutBottomBar;
      LinearLayout layoutBottomBar = (LinearLayout) rootView.findViewById(id);
      if (layoutBottomBar == null) {
        break missingId;
      }

      id = R.id.viewPagerPhoto;
      HackyViewPager viewPagerPhoto = (HackyViewPager) rootView.findViewById(id);
      if (viewPagerPhoto == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout.
      return new ActivityPhotobrowseBinding((RelativeLayout) rootView, btnDel, btnShare,
          layoutBottomBar, viewPagerPhoto);
    }
    // id holds the ID of the failed lookup, because every step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
