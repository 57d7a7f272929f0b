/*
 * Binds the splash screen's image, app name, description, progress views and two deferred sections
 * to fields on a ConstraintLayout root. The inflate overloads build the tree from
 * R.layout.activity_splash and call bind. bind checks eight IDs in order and throws a
 * NullPointerException naming the first absent one, so a returned binding holds no null field.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.android.pelrivik.baseui.widget.SemiBoldTextView;
import com.cylerix.android.keepbooster.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group applies its visibility to all the views it references, which
   * overrides visibility set on those views one by one.
   */
  @NonNull
  public final Group groupProgress;

  @NonNull
  public final AppCompatImageView ivSplash;

  @NonNull
  public final ProgressBar progressBarSplash;

  @NonNull
  public final SemiBoldTextView tvAppName;

  @NonNull
  public final TextView tvSplashDesc;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View vDashLine;

  /**
   * Holds the ViewStub itself. Once ViewStub.inflate is called, the stub is removed from the tree
   * and replaced by the inflated layout. From then on this field no longer points at a view in the
   * hierarchy, and a second inflate on it throws. The same holds for vsPrivacyPolicy.
   */
  @NonNull
  public final ViewStub vsBomPb;

  @NonNull
  public final ViewStub vsPrivacyPolicy;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupProgress,
      @NonNull AppCompatImageView ivSplash, @NonNull ProgressBar progressBarSplash,
      @NonNull SemiBoldTextView tvAppName, @NonNull TextView tvSplashDesc, @NonNull View vDashLine,
      @NonNull ViewStub vsBomPb, @NonNull ViewStub vsPrivacyPolicy) {
    this.rootView = rootView;
    this.groupProgress = groupProgress;
    this.ivSplash = ivSplash;
    this.progressBarSplash = progressBarSplash;
    this.tvAppName = tvAppName;
    this.tvSplashDesc = tvSplashDesc;
    this.vDashLine = vDashLine;
    this.vsBomPb = vsBomPb;
    this.vsPrivacyPolicy = vsPrivacyPolicy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this call returns the splash layout's own root, and the parent, if
    // given, only supplies layout params. A true attachToParent with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.group_progress;
      Group groupProgress = rootView.findViewById(id);
      if (groupProgress == null) {
        break missingId;
      }

      id = R.id.iv_splash;
      AppCompatImageView ivSplash = rootView.findViewById(id);
      if (ivSplash == null) {
        break missingId;
      }

      id = R.id.progress_bar_splash;
      ProgressBar progressBarSplash = rootView.findViewById(id);
      if (progressBarSplash == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      SemiBoldTextView tvAppName = rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_splash_desc;
      TextView tvSplashDesc = rootView.findViewById(id);
      if (tvSplashDesc == null) {
        break missingId;
      }

      id = R.id.v_dash_line;
      View vDashLine = rootView.findViewById(id);
      if (vDashLine == null) {
        break missingId;
      }

      id = R.id.vs_bom_pb;
      ViewStub vsBomPb = rootView.findViewById(id);
      if (vsBomPb == null) {
        break missingId;
      }

      id = R.id.vs_privacy_policy;
      ViewStub vsPrivacyPolicy = rootView.findViewById(id);
      if (vsPrivacyPolicy == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException after all
      // eight lookups have passed.
      return new ActivitySplashBinding((ConstraintLayout) rootView, groupProgress, ivSplash,
          progressBarSplash, tvAppName, tvSplashDesc, vDashLine, vsBomPb, vsPrivacyPolicy);
    }
    // Only a break reaches this line, and id then holds the first ID in lookup order that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
