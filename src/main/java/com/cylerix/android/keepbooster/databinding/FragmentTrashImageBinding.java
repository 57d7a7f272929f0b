/*
 * Binds fragment_trash_image, rooted in a ConstraintLayout, to typed fields: a top
 * ConstraintLayout, a guideline, large and small image and text pairs, a RecyclerView, an
 * empty-state text and refreshLayout. bind resolves eight children by id in field order and stops
 * at the first absent one with a NullPointerException that names it. refreshLayout is the root
 * itself, not a child. inflate builds the tree unattached, adds it to the parent only on request,
 * then calls bind.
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

public final class FragmentTrashImageBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the same object in refreshLayout as well.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView largeImage;

  @NonNull
  public final TextView largeTv;

  /**
   * Aliases the root, so any change made through refreshLayout affects the view that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout refreshLayout;

  @NonNull
  public final RecyclerView rvImageList;

  @NonNull
  public final AppCompatImageView smallImage;

  @NonNull
  public final TextView smallTv;

  @NonNull
  public final AppCompatTextView tvEmptyView;

  private FragmentTrashImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTop, @NonNull Guideline guideline,
      @NonNull AppCompatImageView largeImage, @NonNull TextView largeTv,
      @NonNull ConstraintLayout refreshLayout, @NonNull RecyclerView rvImageList,
      @NonNull AppCompatImageView smallImage, @NonNull TextView smallTv,
      @NonNull AppCompatTextView tvEmptyView) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.guideline = guideline;
    this.largeImage = largeImage;
    this.largeTv = largeTv;
    this.refreshLayout = refreshLayout;
    this.rvImageList = rvImageList;
    this.smallImage = smallImage;
    this.smallTv = smallTv;
    this.tvEmptyView = tvEmptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrashImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes are not turned into LayoutParams at
    // inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrashImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is still passed so that its LayoutParams type is used for the root, while false stops
    // the inflater from attaching and returning parent instead of the layout root.
    View root = inflater.inflate(R.layout.fragment_trash_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrashImageBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so the throw after the block can name the one that
    // failed; e.g. a layout lacking smallImage passes the rvImageList check, stops at smallImage,
    // and leaves id equal to R.id.smallImage.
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

      id = R.id.largeImage;
      AppCompatImageView largeImage = rootView.findViewById(id);
      if (largeImage == null) {
        break missingId;
      }

      id = R.id.largeTv;
      TextView largeTv = rootView.findViewById(id);
      if (largeTv == null) {
        break missingId;
      }

      // A cast of the root rather than a lookup; if the root is not a ConstraintLayout, bind ends
      // here with ClassCastException instead of the missing-view message.
      ConstraintLayout refreshLayout = (ConstraintLayout) rootView;

      id = R.id.rvImageList;
      RecyclerView rvImageList = rootView.findViewById(id);
      if (rvImageList == null) {
        break missingId;
      }

      id = R.id.smallImage;
      AppCompatImageView smallImage = rootView.findViewById(id);
      if (smallImage == null) {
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

      // All eight lookups have succeeded by this point, so every field of the new binding is
      // non-null, as annotated.
      return new FragmentTrashImageBinding((ConstraintLayout) rootView, clTop, guideline,
          largeImage, largeTv, refreshLayout, rvImageList, smallImage, smallTv, tvEmptyView);
    }
    // The break leaves id pointing at the failed lookup, and getResourceName turns it into a
    // readable package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
