/*
 * Binds the activity_photo_improve_guide layout to typed fields for a button, two image views, a
 * nested RelativeLayout, a RecyclerView and a hint text view. The layout's root must be a
 * RelativeLayout. The inflate overloads build the tree and hand its root to bind. bind resolves
 * each child by ID and fails with a NullPointerException that names the first missing one.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ActivityPhotoImproveGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final AppCompatImageView ivEnd;

  @NonNull
  public final AppCompatImageView ivStart;

  @NonNull
  public final RelativeLayout rlAnim;

  /**
   * Same object as rootView: bind fills it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RecyclerView rvAnim;

  @NonNull
  public final AppCompatTextView tvHint1;

  /**
   * Only bind calls this, after every view has been null-checked.
   */
  private ActivityPhotoImproveGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnStart, @NonNull AppCompatImageView ivEnd, @NonNull AppCompatImageView ivStart,
      @NonNull RelativeLayout rlAnim, @NonNull RelativeLayout rootLayout,
      @NonNull RecyclerView rvAnim, @NonNull AppCompatTextView tvHint1) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.ivEnd = ivEnd;
    this.ivStart = ivStart;
    this.rlAnim = rlAnim;
    this.rootLayout = rootLayout;
    this.rvAnim = rvAnim;
    this.tvHint1 = tvHint1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoImproveGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it; otherwise
   * the parent is used only for the root's LayoutParams.
   */
  @NonNull
  public static ActivityPhotoImproveGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_photo_improve_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoImproveGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnStart;
      Button btnStart = (Button) rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.ivEnd;
      AppCompatImageView ivEnd = (AppCompatImageView) rootView.findViewById(id);
      if (ivEnd == null) {
        break missingId;
      }

      id = R.id.ivStart;
      AppCompatImageView ivStart = (AppCompatImageView) rootView.findViewById(id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.rlAnim;
      RelativeLayout rlAnim = (RelativeLayout) rootView.findViewById(id);
      if (rlAnim == null) {
        break missingId;
      }

      // No lookup or null check here, because the root itself serves as rootLayout. A root that is
      // not a RelativeLayout throws ClassCastException at this point, before rvAnim and tvHint1
      // are checked.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.rvAnim;
      RecyclerView rvAnim = (RecyclerView) rootView.findViewById(id);
      if (rvAnim == null) {
        break missingId;
      }

      id = R.id.tvHint1;
      AppCompatTextView tvHint1 = (AppCompatTextView) rootView.findViewById(id);
      if (tvHint1 == null) {
        break missingId;
      }

      return new ActivityPhotoImproveGuideBinding((RelativeLayout) rootView, btnStart, ivEnd,
          ivStart, rlAnim, rootLayout, rvAnim, tvHint1);
    }
    // id still holds the ID whose lookup returned null, for example R.id.rvAnim when only that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
