/*
 * Binds the view_new_recommend_single_line layout, a ConstraintLayout with two text buttons, an
 * icon and title and description text views. bind checks each child in a fixed order and throws on
 * the first absent one, and uses the root itself as slBg. The inflate overloads only inflate and
 * delegate to bind, so the same checks apply to both.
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

import com.cylerix.android.keepbooster.R;

public final class ViewNewRecommendSingleLineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnHome;

  @NonNull
  public final TextView btnSl;

  @NonNull
  public final AppCompatImageView ivSlIcon;

  @NonNull
  public final ConstraintLayout slBg;

  @NonNull
  public final TextView tvSlDesc;

  @NonNull
  public final TextView tvSlTitle;

  private ViewNewRecommendSingleLineBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnHome, @NonNull TextView btnSl, @NonNull AppCompatImageView ivSlIcon,
      @NonNull ConstraintLayout slBg, @NonNull TextView tvSlDesc, @NonNull TextView tvSlTitle) {
    this.rootView = rootView;
    this.btnHome = btnHome;
    this.btnSl = btnSl;
    this.ivSlIcon = ivSlIcon;
    this.slBg = slBg;
    this.tvSlDesc = tvSlDesc;
    this.tvSlTitle = tvSlTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewRecommendSingleLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewRecommendSingleLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent sets layout params only; attaching is a separate addView call below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_new_recommend_single_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewRecommendSingleLineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup overwrites id before searching, so after a break it identifies the view that was
    // not found; with btn_home missing, none of the later lookups run.
    missingId: {
      id = R.id.btn_home;
      TextView btnHome = rootView.findViewById(id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btn_sl;
      TextView btnSl = rootView.findViewById(id);
      if (btnSl == null) {
        break missingId;
      }

      id = R.id.iv_sl_icon;
      AppCompatImageView ivSlIcon = rootView.findViewById(id);
      if (ivSlIcon == null) {
        break missingId;
      }

      // slBg is the root view itself, not a looked-up child, so it needs no null check, and
      // changing slBg changes the object getRoot returns.
      ConstraintLayout slBg = (ConstraintLayout) rootView;

      // Lookups resume after slBg, so a missing tv_sl_desc is still reported by its own id.
      id = R.id.tv_sl_desc;
      TextView tvSlDesc = rootView.findViewById(id);
      if (tvSlDesc == null) {
        break missingId;
      }

      id = R.id.tv_sl_title;
      TextView tvSlTitle = rootView.findViewById(id);
      if (tvSlTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout again for rootView; a root of another type would
      // already have failed at slBg.
      return new ViewNewRecommendSingleLineBinding((ConstraintLayout) rootView, btnHome, btnSl,
          ivSlIcon, slBg, tvSlDesc, tvSlTitle);
    }
    // Only a break from the block reaches this point, and the message carries the failed id's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
