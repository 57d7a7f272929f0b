/*
 * Wraps the RelativeLayout root of layout item_permission together with its five required
 * children: two image views, one LinearLayout and two text views. inflate creates the tree and
 * passes it to bind, and bind can also be called on a tree inflated elsewhere. bind resolves the
 * children one at a time in a fixed order and only calls the private constructor when all five
 * were found.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ItemPermissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivLeft;

  @NonNull
  public final AppCompatImageView ivRight;

  @NonNull
  public final LinearLayout rlRight;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private ItemPermissionBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivLeft, @NonNull AppCompatImageView ivRight,
      @NonNull LinearLayout rlRight, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.rlRight = rlRight;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout params are generated for the root from a container and nothing
    // is attached; the caller adds the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and the flag is applied afterwards with addView, so parent is
    // only used for layout params during inflation.
    View root = inflater.inflate(R.layout.item_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPermissionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups stop at the first miss, so only one id is ever reported: if both iv_right and
    // tv_title are absent, the exception names iv_right.
    missingId: {
      id = R.id.iv_left;
      AppCompatImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      AppCompatImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.rl_right;
      LinearLayout rlRight = rootView.findViewById(id);
      if (rlRight == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; a different root type throws ClassCastException at this
      // cast.
      return new ItemPermissionBinding((RelativeLayout) rootView, ivLeft, ivRight, rlRight,
          tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name rather than the raw number, so a failed lookup of
    // tv_title reads as package:id/tv_title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
