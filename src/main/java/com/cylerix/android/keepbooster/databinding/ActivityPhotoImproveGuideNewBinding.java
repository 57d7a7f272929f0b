/*
 * Binds the activity_photo_improve_guide_new layout, rooted at a LinearLayout, to typed fields for
 * a button, a CardView, an image, four text views and a divider. inflate builds the tree and
 * defers to bind. bind resolves the children in declaration order and constructs the binding only
 * when all of them are present. Otherwise it throws a NullPointerException with the resource name
 * of the first absent ID.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ActivityPhotoImproveGuideNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatImageView ivImage1;

  /**
   * Refers to the same LinearLayout as rootView; it is the root itself, not a child found by ID.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvAlert2;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextView tvTipAfter;

  /**
   * Kept as a plain View, so bind needs no cast and the layout may use any view class for it.
   */
  @NonNull
  public final View vDivider;

  /**
   * Reached only from bind, so the arguments arrive already null-checked.
   */
  private ActivityPhotoImproveGuideNewBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnStart, @NonNull CardView card, @NonNull AppCompatImageView ivImage1,
      @NonNull LinearLayout rootLayout, @NonNull TextView tvAlert2, @NonNull TextView tvDesc1,
      @NonNull TextView tvDesc2, @NonNull TextView tvTipAfter, @NonNull View vDivider) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.card = card;
    this.ivImage1 = ivImage1;
    this.rootLayout = rootLayout;
    this.tvAlert2 = tvAlert2;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvTipAfter = tvTipAfter;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoImproveGuideNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, and addView attaches separately. This gives the same tree,
   * while bind still receives the inflated root rather than the parent, which attaching during
   * inflation would return instead.
   */
  @NonNull
  public static ActivityPhotoImproveGuideNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_photo_improve_guide_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The resolution order decides which ID the error names. With both tvDesc1 and tvDesc2 absent,
   * the break comes at tvDesc1, so only that name appears.
   */
  @NonNull
  public static ActivityPhotoImproveGuideNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnStart;
      Button btnStart = (Button) rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = (CardView) rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = R.id.ivImage1;
      AppCompatImageView ivImage1 = (AppCompatImageView) rootView.findViewById(id);
      if (ivImage1 == null) {
        break missingId;
      }

      // Because the root is cast rather than looked up, rootLayout never triggers the missing-ID
      // error; a root of another type throws ClassCastException instead.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tvAlert2;
      TextView tvAlert2 = (TextView) rootView.findViewById(id);
      if (tvAlert2 == null) {
        break missingId;
      }

      id = R.id.tvDesc1;
      TextView tvDesc1 = (TextView) rootView.findViewById(id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tvDesc2;
      TextView tvDesc2 = (TextView) rootView.findViewById(id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.tvTipAfter;
      TextView tvTipAfter = (TextView) rootView.findViewById(id);
      if (tvTipAfter == null) {
        break missingId;
      }

      id = R.id.vDivider;
      // findViewById returns View here, so the result is used without a cast.
      View vDivider = rootView.findViewById(id);
      if (vDivider == null) {
        break missingId;
      }

      return new ActivityPhotoImproveGuideNewBinding((LinearLayout) rootView, btnStart, card,
          ivImage1, rootLayout, tvAlert2, tvDesc1, tvDesc2, tvTipAfter, vDivider);
    }
    // Reached only through a break, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
