/*
 * Binds the item_dim_picture layout to typed fields: a FrameLayout root holding an
 * AppCompatImageView with id iv_choose and a WEqualsHImageView with id iv_thumb. Both inflate
 * overloads end in bind. bind is the only caller of the private constructor, so every instance
 * holds both child views.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.widget.WEqualsHImageView;

public final class ItemDimPictureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivChoose;

  @NonNull
  public final WEqualsHImageView ivThumb;

  private ItemDimPictureBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView ivChoose,
      @NonNull WEqualsHImageView ivThumb) {
    this.rootView = rootView;
    this.ivChoose = ivChoose;
    this.ivThumb = ivThumb;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ItemDimPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDimPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, so the inflater only uses parent for layout params. Attaching is
    // done by hand below, before bind runs, so a bind failure leaves the view already added.
    View root = inflater.inflate(R.layout.item_dim_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDimPictureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its id into id before searching, so a break leaves id holding the first
    // missing view. For example, if iv_choose is found but iv_thumb is absent, the message ends in
    // id/iv_thumb. The cast below throws ClassCastException if the root is not a FrameLayout.
    missingId: {
      id = R.id.iv_choose;
      AppCompatImageView ivChoose = rootView.findViewById(id);
      if (ivChoose == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      WEqualsHImageView ivThumb = rootView.findViewById(id);
      if (ivThumb == null) {
        break missingId;
      }

      return new ItemDimPictureBinding((FrameLayout) rootView, ivChoose, ivThumb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
