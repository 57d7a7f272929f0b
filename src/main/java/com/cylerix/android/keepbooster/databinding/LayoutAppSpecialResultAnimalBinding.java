/*
 * Binds a ConstraintLayout-rooted result screen that holds a LottieAnimationView, a size and unit
 * pair with a description, and an ad container. Both inflate overloads build the view tree and
 * pass its root to bind. bind checks five child ids in order and returns a binding whose fields
 * never hold null. layoutMain and getRoot refer to the same root object.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.cylerix.android.keepbooster.R;

public final class LayoutAppSpecialResultAnimalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView ivCleanAnim;

  @NonNull
  public final RelativeLayout layoutAd;

  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final TextView trashCleaningDesc;

  @NonNull
  public final TextView tvTrashSize;

  @NonNull
  public final TextView tvUnit;

  private LayoutAppSpecialResultAnimalBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView ivCleanAnim, @NonNull RelativeLayout layoutAd,
      @NonNull ConstraintLayout layoutMain, @NonNull TextView trashCleaningDesc,
      @NonNull TextView tvTrashSize, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.ivCleanAnim = ivCleanAnim;
    this.layoutAd = layoutAd;
    this.layoutMain = layoutMain;
    this.trashCleaningDesc = trashCleaningDesc;
    this.tvTrashSize = tvTrashSize;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppSpecialResultAnimalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppSpecialResultAnimalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from returning the parent, while a non-null parent still
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.layout_app_special_result_animal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppSpecialResultAnimalBinding bind(@NonNull View rootView) {
    // A missing view jumps out of the block with its id set for the error below.
    int id;
    missingId: {
      // The lookup order decides which id an error names. A layout missing both layout_ad and
      // tv_unit reports layout_ad, because the break happens at the first gap.
      id = R.id.iv_clean_anim;
      LottieAnimationView ivCleanAnim = rootView.findViewById(id);
      if (ivCleanAnim == null) {
        break missingId;
      }

      id = R.id.layout_ad;
      RelativeLayout layoutAd = rootView.findViewById(id);
      if (layoutAd == null) {
        break missingId;
      }

      // layoutMain needs no lookup or null check, since it is the root itself cast to
      // ConstraintLayout.
      ConstraintLayout layoutMain = (ConstraintLayout) rootView;

      id = R.id.trash_cleaning_desc;
      TextView trashCleaningDesc = rootView.findViewById(id);
      if (trashCleaningDesc == null) {
        break missingId;
      }

      id = R.id.tv_trash_size;
      TextView tvTrashSize = rootView.findViewById(id);
      if (tvTrashSize == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as layoutMain.
      return new LayoutAppSpecialResultAnimalBinding((ConstraintLayout) rootView, ivCleanAnim,
          layoutAd, layoutMain, trashCleaningDesc, tvTrashSize, tvUnit);
    }
    // Throwing here, instead of returning null, makes a mismatch between layout and binding fail
    // at this point with the id named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
