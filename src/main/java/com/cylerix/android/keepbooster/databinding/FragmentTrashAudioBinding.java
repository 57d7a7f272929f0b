/*
 * Binds fragment_trash_audio, rooted in a ConstraintLayout, to fields for a top section, a
 * guideline, two labels, two images, a RecyclerView, an empty-state text and refreshLayout. bind
 * checks eight children by id in a fixed order and throws at the first one not found.
 * refreshLayout is not looked up; it is taken from the root itself. The inflate overloads create
 * the tree, add it to a parent if asked and pass the root to bind.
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

public final class FragmentTrashAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView largeTv;

  @NonNull
  public final AppCompatImageView lessOneImage;

  @NonNull
  public final AppCompatImageView moreOneImage;

  /**
   * Holds the root view rather than a child, so it is never the cause of the missing-view
   * exception.
   */
  @NonNull
  public final ConstraintLayout refreshLayout;

  @NonNull
  public final RecyclerView rvAudioList;

  @NonNull
  public final TextView smallTv;

  @NonNull
  public final AppCompatTextView tvEmptyView;

  private FragmentTrashAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTop, @NonNull Guideline guideline, @NonNull TextView largeTv,
      @NonNull AppCompatImageView lessOneImage, @NonNull AppCompatImageView moreOneImage,
      @NonNull ConstraintLayout refreshLayout, @NonNull RecyclerView rvAudioList,
      @NonNull TextView smallTv, @NonNull AppCompatTextView tvEmptyView) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.guideline = guideline;
    this.largeTv = largeTv;
    this.lessOneImage = lessOneImage;
    this.moreOneImage = moreOneImage;
    this.refreshLayout = refreshLayout;
    this.rvAudioList = rvAudioList;
    this.smallTv = smallTv;
    this.tvEmptyView = tvEmptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrashAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrashAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the returned view is the layout root, which bind
    // needs, and not the parent.
    View root = inflater.inflate(R.layout.fragment_trash_audio, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrashAudioBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to the missing id; e.g. if clTop, guideline and
    // largeTv resolve but less_one_image does not, the message names less_one_image.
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

      id = R.id.less_one_image;
      AppCompatImageView lessOneImage = rootView.findViewById(id);
      if (lessOneImage == null) {
        break missingId;
      }

      id = R.id.more_one_image;
      AppCompatImageView moreOneImage = rootView.findViewById(id);
      if (moreOneImage == null) {
        break missingId;
      }

      // No findViewById here: this cast reuses the root, and it throws ClassCastException before
      // the later lookups run if the root is not a ConstraintLayout.
      ConstraintLayout refreshLayout = (ConstraintLayout) rootView;

      id = R.id.rvAudioList;
      // Looked up only after the root cast, so a wrong root type is reported as ClassCastException
      // even if rvAudioList is also missing.
      RecyclerView rvAudioList = rootView.findViewById(id);
      if (rvAudioList == null) {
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

      // The root is cast again here; it is the same object already held in refreshLayout.
      return new FragmentTrashAudioBinding((ConstraintLayout) rootView, clTop, guideline, largeTv,
          lessOneImage, moreOneImage, refreshLayout, rvAudioList, smallTv, tvEmptyView);
    }
    // getResourceName yields the package:id/entry form of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
