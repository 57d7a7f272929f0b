/*
 * Binds R.layout.activity_notify_splash: inflate loads the layout, adds it to a parent when asked,
 * and hands the root to bind, which finds three children by id and wraps them with the
 * ConstraintLayout root. The fields are fixed once constructed, and bind throws instead of
 * building a binding with a missing view.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.pelrivik.baseui.widget.SemiBoldTextView;
import com.cylerix.android.keepbooster.R;

public final class ActivityNotifySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivSplash;

  @NonNull
  public final SemiBoldTextView tvAppName;

  @NonNull
  public final TextView tvSplashDesc;

  private ActivityNotifySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivSplash, @NonNull SemiBoldTextView tvAppName,
      @NonNull TextView tvSplashDesc) {
    this.rootView = rootView;
    this.ivSplash = ivSplash;
    this.tvAppName = tvAppName;
    this.tvSplashDesc = tvSplashDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotifySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotifySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the layout root; the parent still provides layout
    // params, and attaching happens only in the next step.
    View root = inflater.inflate(R.layout.activity_notify_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotifySplashBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the error message then names.
    int id;
    // Lookups run iv_splash, then tv_app_name, then tv_splash_desc; if only tv_splash_desc is
    // missing, the first two pass and the message names tv_splash_desc.
    missingId: {
      id = R.id.iv_splash;
      AppCompatImageView ivSplash = (AppCompatImageView) rootView.findViewById(id);
      if (ivSplash == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      // The view with this id must be a SemiBoldTextView, not just any TextView; another class
      // makes the cast throw ClassCastException.
      SemiBoldTextView tvAppName = (SemiBoldTextView) rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_splash_desc;
      TextView tvSplashDesc = (TextView) rootView.findViewById(id);
      if (tvSplashDesc == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast fails after all three children were
      // found.
      return new ActivityNotifySplashBinding((ConstraintLayout) rootView, ivSplash, tvAppName,
          tvSplashDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
