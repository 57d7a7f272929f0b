package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

/**
 * Binding for the last-picture tile of the image clean list; needs ivPic and tvTotalNum under a
 * RelativeLayout root.
 */
public final class ViewItemImageCleanLastpicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivPic;

  @NonNull
  public final TextView tvTotalNum;

  private ViewItemImageCleanLastpicBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivPic, @NonNull TextView tvTotalNum) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.tvTotalNum = tvTotalNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemImageCleanLastpicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemImageCleanLastpicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; adding to it happens below if requested.
    View root = inflater.inflate(R.layout.view_item_image_clean_lastpic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemImageCleanLastpicBinding bind(@NonNull View rootView) {
    // The first child that cannot be found is reported by its id.
    int id;
    missingId: {
      id = R.id.ivPic;
      AppCompatImageView ivPic = (AppCompatImageView) rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      // Checked only once ivPic is found, so a layout missing both reports ivPic.
      id = R.id.tvTotalNum;
      TextView tvTotalNum = (TextView) rootView.findViewById(id);
      if (tvTotalNum == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout root type changes.
      return new ViewItemImageCleanLastpicBinding((RelativeLayout) rootView, ivPic, tvTotalNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
