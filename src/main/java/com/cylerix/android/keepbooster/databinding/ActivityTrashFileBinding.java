/*
 * Gives typed access to the views of the activity_trash_file layout: a ConstraintLayout root with
 * an image view, a Lottie animation, a video view and an included bottom layout. Both inflate
 * overloads build the layout and pass its root to bind. bind looks up each required view by id in
 * a fixed order and creates the binding only when all are found. The first id not found is
 * reported in a NullPointerException.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.cylerix.android.keepbooster.R;

public final class ActivityTrashFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMusic;

  @NonNull
  public final LayoutTrashBottomBinding layoutBom;

  @NonNull
  public final LottieAnimationView lottieMusic;

  @NonNull
  public final VideoView trashVideoView;

  private ActivityTrashFileBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMusic,
      @NonNull LayoutTrashBottomBinding layoutBom, @NonNull LottieAnimationView lottieMusic,
      @NonNull VideoView trashVideoView) {
    this.rootView = rootView;
    this.ivMusic = ivMusic;
    this.layoutBom = layoutBom;
    this.lottieMusic = lottieMusic;
    this.trashVideoView = trashVideoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrashFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrashFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the root detached, so bind receives the layout root itself, while
    // parent still supplies layout params for it. If attachToParent is true, parent must not be
    // null, or addView throws.
    View root = inflater.inflate(R.layout.activity_trash_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrashFileBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to that lookup's id. For example,
    // if iv_music is found but layout_bom is not, id is left as R.id.layout_bom.
    missingId: {
      id = R.id.iv_music;
      ImageView ivMusic = rootView.findViewById(id);
      if (ivMusic == null) {
        break missingId;
      }

      id = R.id.layout_bom;
      View layoutBom = rootView.findViewById(id);
      if (layoutBom == null) {
        break missingId;
      }
      LayoutTrashBottomBinding binding_layoutBom = LayoutTrashBottomBinding.bind(layoutBom);

      id = R.id.lottie_music;
      LottieAnimationView lottieMusic = rootView.findViewById(id);
      if (lottieMusic == null) {
        break missingId;
      }

      id = R.id.trash_video_view;
      VideoView trashVideoView = rootView.findViewById(id);
      if (trashVideoView == null) {
        break missingId;
      }

      return new ActivityTrashFileBinding((ConstraintLayout) rootView, ivMusic, binding_layoutBom,
          lottieMusic, trashVideoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
