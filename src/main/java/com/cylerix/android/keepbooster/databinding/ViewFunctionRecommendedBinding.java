/*
 * Binds the view_function_recommended layout, a ConstraintLayout root with an icon and four text
 * views, to typed fields. Both inflate overloads build the tree and hand it to bind. bind resolves
 * the five ids in order and throws a NullPointerException naming the first one it cannot find, so
 * a returned binding has every field set.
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

public final class ViewFunctionRecommendedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnGo is typed as a TextView, so the layout's btnGo entry only needs to be a TextView or a
   * subclass of it.
   */
  @NonNull
  public final TextView btnGo;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFunctionRecommendedTitle;

  @NonNull
  public final TextView tvTitle;

  private ViewFunctionRecommendedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnGo, @NonNull AppCompatImageView ivIcon, @NonNull TextView tvDesc,
      @NonNull TextView tvFunctionRecommendedTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnGo = btnGo;
    this.ivIcon = ivIcon;
    this.tvDesc = tvDesc;
    this.tvFunctionRecommendedTitle = tvFunctionRecommendedTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFunctionRecommendedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFunctionRecommendedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. When attachToParent is true, addView attaches the
    // root and the parent must be non-null.
    View root = inflater.inflate(R.layout.view_function_recommended, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFunctionRecommendedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The order of lookups decides which id is reported when several are absent. With both tvDesc
    // and tvTitle missing, the break happens at tvDesc and tvTitle is never looked up.
    missingId: {
      id = R.id.btnGo;
      TextView btnGo = rootView.findViewById(id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvFunctionRecommendedTitle;
      TextView tvFunctionRecommendedTitle = rootView.findViewById(id);
      if (tvFunctionRecommendedTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewFunctionRecommendedBinding((ConstraintLayout) rootView, btnGo, ivIcon, tvDesc,
          tvFunctionRecommendedTitle, tvTitle);
    }
    // getResourceName makes the message show a package:type/entry name for the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
