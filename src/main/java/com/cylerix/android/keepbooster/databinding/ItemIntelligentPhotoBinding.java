/*
 * Holds typed references to the views of R.layout.item_intelligent_photo. inflate reads the layout
 * and passes its root to bind. bind looks up seven child ids in order and calls the private
 * constructor only when every lookup succeeded, so no field of an instance is null. The ids and
 * field types match ItemIntelligentInfoImageChildBinding, which reads
 * R.layout.item_intelligent_info_image_child instead.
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
import com.cylerix.android.keepbooster.widget.WEqualsHImageView;

public final class ItemIntelligentPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View blank;

  @NonNull
  public final AppCompatImageView ivChoose;

  /**
   * The layout's iv_thumb view must be a WEqualsHImageView for bind to assign it.
   */
  @NonNull
  public final WEqualsHImageView ivThumb;

  @NonNull
  public final RelativeLayout layoutIcon;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final TextView tvGood;

  @NonNull
  public final TextView tvTime;

  /**
   * Private; bind is the only caller, after all seven lookups returned non-null.
   */
  private ItemIntelligentPhotoBinding(@NonNull LinearLayout rootView, @NonNull View blank,
      @NonNull AppCompatImageView ivChoose, @NonNull WEqualsHImageView ivThumb,
      @NonNull RelativeLayout layoutIcon, @NonNull LinearLayout layoutTitle, @NonNull TextView tvGood,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.blank = blank;
    this.ivChoose = ivChoose;
    this.ivThumb = ivThumb;
    this.layoutIcon = layoutIcon;
    this.layoutTitle = layoutTitle;
    this.tvGood = tvGood;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIntelligentPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater drops the root's layout_ attributes instead of turning
    // them into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntelligentPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides LayoutParams while attachToRoot stays false; addView then attaches, and
    // throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_intelligent_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntelligentPhotoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in this order and stop at the first null, leaving id set to the failed id; a
    // layout without iv_choose fails naming iv_choose, and iv_thumb onward are skipped.
    missingId: {
      id = R.id.blank;
      View blank = rootView.findViewById(id);
      if (blank == null) {
        break missingId;
      }

      id = R.id.iv_choose;
      AppCompatImageView ivChoose = rootView.findViewById(id);
      if (ivChoose == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      // The assignment fixes findViewById's return type, so a view with this id of another class
      // throws ClassCastException here instead of breaking out.
      WEqualsHImageView ivThumb = rootView.findViewById(id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.layout_icon;
      RelativeLayout layoutIcon = rootView.findViewById(id);
      if (layoutIcon == null) {
        break missingId;
      }

      id = R.id.layout_title;
      LinearLayout layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.tv_good;
      TextView tvGood = rootView.findViewById(id);
      if (tvGood == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemIntelligentPhotoBinding((LinearLayout) rootView, blank, ivChoose, ivThumb,
          layoutIcon, layoutTitle, tvGood, tvTime);
    }
    // getResourceName converts the int id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
