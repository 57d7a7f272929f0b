/*
 * Binds fragment_trash_vedio, rooted in a ConstraintLayout, to typed fields for a top section, a
 * guideline, two labels, the less_ten and more_ten images, a RecyclerView, an empty-state text and
 * refreshLayout. bind finds eight children by id in order and throws at the first missing one.
 * refreshLayout is the cast root, not a child found by lookup. inflate creates the tree without
 * attaching it, adds it to parent only when asked, and hands the root to bind.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class FragmentTrashVedioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView largeTv;

  @NonNull
  public final AppCompatImageView lessTenImage;

  @NonNull
  public final AppCompatImageView moreTenImage;

  @NonNull
  public final ConstraintLayout refreshLayout;

  @NonNull
  public final RecyclerView rvVedioList;

  @NonNull
  public final TextView smallTv;

  @NonNull
  public final AppCompatTextView tvEmptyView;

  private FragmentTrashVedioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTop, @NonNull Guideline guideline, @NonNull TextView largeTv,
      @NonNull AppCompatImageView lessTenImage, @NonNull AppCompatImageView moreTenImage,
      @NonNull ConstraintLayout refreshLayout, @NonNull RecyclerView rvVedioList,
      @NonNull TextView smallTv, @NonNull AppCompatTextView tvEmptyView) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.guideline = guideline;
    this.largeTv = largeTv;
    this.lessTenImage = lessTenImage;
    this.moreTenImage = moreTenImage;
    this.refreshLayout = refreshLayout;
    this.rvVedioList = rvVedioList;
    this.smallTv = smallTv;
    this.tvEmptyView = tvEmptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrashVedioBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent to supply LayoutParams and no
    // attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrashVedioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false so the inflater returns the layout root itself; adding it to parent is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_trash_vedio, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrashVedioBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps to the throw with id holding the last id tried; e.g. if only tv_emptyView
    // is absent, all seven earlier checks pass and the message names tv_emptyView.
    missingId: {
      id = R.id.clTop;
      ConstraintLayout clTop = rootView.findViewById(id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.largeTv;
      TextView largeTv = rootView.findViewById(id);
      if (largeTv == null) {
        break missingId;
      }

      id = R.id.less_ten_image;
      AppCompatImageView lessTenImage = rootView.findViewById(id);
      if (lessTenImage == null) {
        break missingId;
      }

      id = R.id.more_ten_image;
      AppCompatImageView moreTenImage = rootView.findViewById(id);
      if (moreTenImage == null) {
        break missingId;
      }

      // A root cast rather than a lookup; it throws ClassCastException here, before rvVedioList is
      // checked, if the root is not a ConstraintLayout.
      ConstraintLayout refreshLayout = (ConstraintLayout) rootView;

      id = R.id.rvVedioList;
      RecyclerView rvVedioList = rootView.findViewById(id);
      if (rvVedioList == null) {
        break missingId;
      }

      id = R.id.smallTv;
      TextView smallTv = rootView.findViewById(id);
      if (smallTv == null) {
        break missingId;
      }

      id = R.id.tv_emptyView;
      AppCompatTextView tvEmptyView = rootView.findViewById(id);
      if (tvEmptyView == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed, so every field passed in is non-null.
      return new FragmentTrashVedioBinding((ConstraintLayout) rootView, clTop, guideline, largeTv,
          lessTenImage, moreTenImage, refreshLayout, rvVedioList, smallTv, tvEmptyView);
    }
    // Converts the failed id to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
