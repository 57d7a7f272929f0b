/*
 * Binds the view_auto_clean_recommend2 layout to six typed children of its ConstraintLayout root:
 * a LinearLayout, two image views and three text views. Both inflate overloads create the tree and
 * end in bind, which checks the six IDs in order and only then calls the private constructor. The
 * first ID with no matching view is reported through a NullPointerException carrying its resource
 * name.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ViewAutoCleanRecommend2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind's generic lookup casts to this type, so the view with ID clTitle must be a LinearLayout
   * or a ClassCastException is thrown.
   */
  @NonNull
  public final LinearLayout clTitle;

  @NonNull
  public final AppCompatImageView ivDel;

  @NonNull
  public final AppCompatImageView ivPic;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ViewAutoCleanRecommend2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout clTitle, @NonNull AppCompatImageView ivDel,
      @NonNull AppCompatImageView ivPic, @NonNull TextView tvDesc, @NonNull TextView tvSubmit,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.ivDel = ivDel;
    this.ivPic = ivPic;
    this.tvDesc = tvDesc;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAutoCleanRecommend2Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout parameters have no container to be generated from,
    // and the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAutoCleanRecommend2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below so inflate returns this layout's root; a true
    // attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.view_auto_clean_recommend2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAutoCleanRecommend2Binding bind(@NonNull View rootView) {
    // A missing view breaks out to report its resource name.
    int id;
    missingId: {
      // Checks stop at the first miss: with clTitle and ivDel present but ivPic absent, id holds
      // R.id.ivPic and the later IDs are never looked up.
      id = R.id.clTitle;
      LinearLayout clTitle = rootView.findViewById(id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.ivDel;
      AppCompatImageView ivDel = rootView.findViewById(id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.ivPic;
      AppCompatImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvSubmit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewAutoCleanRecommend2Binding((ConstraintLayout) rootView, clTitle, ivDel, ivPic,
          tvDesc, tvSubmit, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
