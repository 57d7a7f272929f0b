/*
 * Binds one row of the recommendation list: the view_new_recommend_list_item layout with a
 * LinearLayout root, two text views, a button-like TextView, an icon and an inner RelativeLayout.
 * The inflate overloads produce the root and pass it to bind, which looks up the five children in
 * a set order and throws on the first one missing; otherwise every field is non-null. getRoot
 * gives the LinearLayout for use as an item view.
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

public final class ViewNewRecommendListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSl;

  @NonNull
  public final AppCompatImageView ivSlIcon;

  @NonNull
  public final RelativeLayout recomLayout;

  @NonNull
  public final TextView tvSlDesc;

  @NonNull
  public final TextView tvSlTitle;

  private ViewNewRecommendListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSl,
      @NonNull AppCompatImageView ivSlIcon, @NonNull RelativeLayout recomLayout,
      @NonNull TextView tvSlDesc, @NonNull TextView tvSlTitle) {
    this.rootView = rootView;
    this.btnSl = btnSl;
    this.ivSlIcon = ivSlIcon;
    this.recomLayout = recomLayout;
    this.tvSlDesc = tvSlDesc;
    this.tvSlTitle = tvSlTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewRecommendListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewRecommendListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params without attaching; passing a RecyclerView as parent
    // with attachToParent false keeps the item's layout params while leaving the adding to the
    // caller.
    View root = inflater.inflate(R.layout.view_new_recommend_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewRecommendListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is btn_sl, iv_sl_icon, recomLayout, tv_sl_desc, tv_sl_title; the first null
    // ends the block, so with recomLayout and tv_sl_title both absent the message names
    // recomLayout.
    missingId: {
      id = R.id.btn_sl;
      TextView btnSl = rootView.findViewById(id);
      if (btnSl == null) {
        break missingId;
      }

      id = R.id.iv_sl_icon;
      AppCompatImageView ivSlIcon = rootView.findViewById(id);
      if (ivSlIcon == null) {
        break missingId;
      }

      id = R.id.recomLayout;
      // recomLayout is found as a descendant by id, so it is a separate view from the LinearLayout
      // root.
      RelativeLayout recomLayout = rootView.findViewById(id);
      if (recomLayout == null) {
        break missingId;
      }

      id = R.id.tv_sl_desc;
      TextView tvSlDesc = rootView.findViewById(id);
      if (tvSlDesc == null) {
        break missingId;
      }

      id = R.id.tv_sl_title;
      TextView tvSlTitle = rootView.findViewById(id);
      if (tvSlTitle == null) {
        break missingId;
      }

      // All five children exist here; the root must be a LinearLayout or the cast fails.
      return new ViewNewRecommendListItemBinding((LinearLayout) rootView, btnSl, ivSlIcon,
          recomLayout, tvSlDesc, tvSlTitle);
    }
    // id holds the resource id of whichever lookup failed, turned into its name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
