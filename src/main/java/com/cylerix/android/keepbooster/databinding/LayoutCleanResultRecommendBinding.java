/*
 * Binds the clean result recommendation layout, a LinearLayout holding an auto-clean
 * recommendation view, a grade view and a notification permission guide view, to typed fields.
 * inflate builds layout_clean_result_recommend and sends the root to bind. bind looks up the three
 * children in order and constructs the binding, or throws on the first missing one. The gradeview
 * and notiGuideView ids are shared with the no-ad result layout, so one id can exist in both
 * trees.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.widget.AutoCleanRecommendView;
import com.cylerix.android.keepbooster.widget.GradeView;
import com.cylerix.android.keepbooster.widget.NotificationSettingPermissionGuideControllView;

public final class LayoutCleanResultRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoCleanRecommendView autocleanrecommendview;

  @NonNull
  public final GradeView gradeview;

  @NonNull
  public final NotificationSettingPermissionGuideControllView notiGuideView;

  private LayoutCleanResultRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCleanRecommendView autocleanrecommendview, @NonNull GradeView gradeview,
      @NonNull NotificationSettingPermissionGuideControllView notiGuideView) {
    this.rootView = rootView;
    this.autocleanrecommendview = autocleanrecommendview;
    this.gradeview = gradeview;
    this.notiGuideView = notiGuideView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCleanResultRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument overload produces a detached tree; the caller attaches getRoot() where
    // it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCleanResultRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding is done below, which throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.layout_clean_result_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCleanResultRecommendBinding bind(@NonNull View rootView) {
    // id holds the view id last looked up, so the error below can name the missing view.
    int id;
    // If autocleanrecommendview and notiGuideView are both absent, the error names
    // autocleanrecommendview, since it is looked up first.
    missingId: {
      id = R.id.autocleanrecommendview;
      AutoCleanRecommendView autocleanrecommendview = rootView.findViewById(id);
      if (autocleanrecommendview == null) {
        break missingId;
      }

      id = R.id.gradeview;
      GradeView gradeview = rootView.findViewById(id);
      if (gradeview == null) {
        break missingId;
      }

      id = R.id.notiGuideView;
      NotificationSettingPermissionGuideControllView notiGuideView = rootView.findViewById(id);
      if (notiGuideView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout after all lookups succeed, so a root of another type
      // fails here with ClassCastException.
      return new LayoutCleanResultRecommendBinding((LinearLayout) rootView,
          autocleanrecommendview, gradeview, notiGuideView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
