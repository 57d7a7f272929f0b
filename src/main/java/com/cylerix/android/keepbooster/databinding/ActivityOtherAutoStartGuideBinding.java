/*
 * Binds its layout, whose FrameLayout root also serves as layoutMain, plus one
 * OtherAutoStartGuideView found by id. inflate loads the layout and adds it to a parent when
 * asked, then bind does the lookup and throws naming the id when the guide view is absent.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.ui.permission.OtherAutoStartGuideView;

public final class ActivityOtherAutoStartGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as OtherAutoStartGuideView, so the view with id guide_view must be that class or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final OtherAutoStartGuideView guideView;

  /**
   * Same object that getRoot returns; no separate lookup backs it, so it can never be reported
   * missing.
   */
  @NonNull
  public final FrameLayout layoutMain;

  private ActivityOtherAutoStartGuideBinding(@NonNull FrameLayout rootView,
      @NonNull OtherAutoStartGuideView guideView, @NonNull FrameLayout layoutMain) {
    this.rootView = rootView;
    this.guideView = guideView;
    this.layoutMain = layoutMain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtherAutoStartGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherAutoStartGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_other_auto_start_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtherAutoStartGuideBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the error message then names.
    int id;
    missingId: {
      id = R.id.guide_view;
      OtherAutoStartGuideView guideView = (OtherAutoStartGuideView) rootView.findViewById(id);
      if (guideView == null) {
        break missingId;
      }

      // The root view itself is the layoutMain view.
      FrameLayout layoutMain = (FrameLayout) rootView;

      // Because layoutMain is the root, guide_view is the only id that can appear in the error; a
      // root that is not a FrameLayout fails at the cast above instead.
      return new ActivityOtherAutoStartGuideBinding((FrameLayout) rootView, guideView, layoutMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
