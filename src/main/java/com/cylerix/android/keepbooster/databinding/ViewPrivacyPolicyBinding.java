/*
 * Binds R.layout.view_privacy_policy, whose root is a ConstraintLayout. It exposes that root
 * twice, as getRoot and as clPrivacyPolicy, plus a FlowLayout and four text views. bind first
 * takes the root by cast and then finds the five children by ID in a fixed order. It throws a
 * NullPointerException naming the first ID it cannot find, so a partly built binding is never
 * returned.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.igg.widget.FlowLayout;
import com.cylerix.android.keepbooster.R;

public final class ViewPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is not looked up by ID. bind casts the root into it, so it and rootView are one object.
   */
  @NonNull
  public final ConstraintLayout clPrivacyPolicy;

  @NonNull
  public final FlowLayout flIcons;

  @NonNull
  public final TextView tvDefault1;

  @NonNull
  public final TextView tvDefault2;

  @NonNull
  public final TextView tvPolicy;

  @NonNull
  public final TextView tvService;

  private ViewPrivacyPolicyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPrivacyPolicy, @NonNull FlowLayout flIcons,
      @NonNull TextView tvDefault1, @NonNull TextView tvDefault2, @NonNull TextView tvPolicy,
      @NonNull TextView tvService) {
    this.rootView = rootView;
    this.clPrivacyPolicy = clPrivacyPolicy;
    this.flIcons = flIcons;
    this.tvDefault1 = tvDefault1;
    this.tvDefault2 = tvDefault2;
    this.tvPolicy = tvPolicy;
    this.tvService = tvService;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent makes addView throw. The inflater call never attaches
    // on its own.
    View root = inflater.inflate(R.layout.view_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPrivacyPolicyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // The cast comes before any id is set. A root that is not a ConstraintLayout therefore fails
      // with ClassCastException instead of the missing-view message. id is always assigned before
      // the first break, so the code after the block can read it.
      ConstraintLayout clPrivacyPolicy = (ConstraintLayout) rootView;

      id = R.id.fl_icons;
      // The assignment casts the found view to FlowLayout. A view with this ID of another type
      // throws ClassCastException instead of breaking.
      FlowLayout flIcons = rootView.findViewById(id);
      if (flIcons == null) {
        break missingId;
      }

      id = R.id.tv_default1;
      TextView tvDefault1 = rootView.findViewById(id);
      if (tvDefault1 == null) {
        break missingId;
      }

      id = R.id.tv_default2;
      TextView tvDefault2 = rootView.findViewById(id);
      if (tvDefault2 == null) {
        break missingId;
      }

      id = R.id.tv_policy;
      TextView tvPolicy = rootView.findViewById(id);
      if (tvPolicy == null) {
        break missingId;
      }

      id = R.id.tv_service;
      TextView tvService = rootView.findViewById(id);
      if (tvService == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as clPrivacyPolicy, and both refer to
      // the same view.
      return new ViewPrivacyPolicyBinding((ConstraintLayout) rootView, clPrivacyPolicy, flIcons,
          tvDefault1, tvDefault2, tvPolicy, tvService);
    }
    // For example, if tv_policy is absent, fl_icons and both tv_default views were found, and the
    // message names R.id.tv_policy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
