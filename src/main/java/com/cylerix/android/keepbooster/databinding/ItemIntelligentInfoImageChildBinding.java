/*
 * Holds typed references to the views of R.layout.item_intelligent_info_image_child. inflate reads
 * the layout and passes its root to bind. bind looks up seven child ids in order and only then
 * calls the private constructor, so an instance always has every field set.
 * ItemIntelligentPhotoBinding exposes the same ids and field types but reads
 * R.layout.item_intelligent_photo instead.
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

public final class ItemIntelligentInfoImageChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View blank;

  @NonNull
  public final AppCompatImageView ivChoose;

  /**
   * Typed as WEqualsHImageView, so the iv_thumb view in the layout must be of that class.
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
   * Private; bind is the only caller, after all seven lookups succeeded.
   */
  private ItemIntelligentInfoImageChildBinding(@NonNull LinearLayout rootView, @NonNull View blank,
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
  public static ItemIntelligentInfoImageChildBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntelligentInfoImageChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Building LayoutParams from parent without attaching, then adding by hand when asked;
    // attachToParent true requires a non-null parent, else addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_intelligent_info_image_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntelligentInfoImageChildBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order and the first null breaks out with id still set to the id just
    // tried; a layout missing layout_icon fails naming layout_icon, and layout_title onward are
    // not searched.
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
      // findViewById infers its return type from this assignment, so a view with this id that is
      // not a WEqualsHImageView throws ClassCastException here rather than breaking out.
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
      return new ItemIntelligentInfoImageChildBinding((LinearLayout) rootView, blank, ivChoose,
          ivThumb, layoutIcon, layoutTitle, tvGood, tvTime);
    }
    // getResourceName yields the package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
