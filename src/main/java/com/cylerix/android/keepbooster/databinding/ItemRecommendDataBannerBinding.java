/*
 * Holds the RelativeLayout root of layout item_recommend_data_banner and six views from it: an
 * image view, a ConstraintLayout, a LinearLayout, two text views, and layoutRec, which is the root
 * itself. inflate builds the tree and passes it to bind, which finds five children by id and takes
 * layoutRec straight from the root. Only the five lookups can produce the missing-view exception.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ItemRecommendDataBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imgRec;

  @NonNull
  public final ConstraintLayout layoutImg;

  /**
   * Refers to the same object that getRoot returns, so a change made through either one affects
   * the same view.
   */
  @NonNull
  public final RelativeLayout layoutRec;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private ItemRecommendDataBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imgRec, @NonNull ConstraintLayout layoutImg,
      @NonNull RelativeLayout layoutRec, @NonNull LinearLayout layoutTop,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgRec = imgRec;
    this.layoutImg = layoutImg;
    this.layoutRec = layoutRec;
    this.layoutTop = layoutTop;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendDataBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendDataBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout params, and the flag below controls
    // addView.
    View root = inflater.inflate(R.layout.item_recommend_data_banner, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendDataBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order img_rec, layout_img, layout_top, tv_content, tv_title decides which id is
    // reported: with layout_top and tv_title both missing, the message names layout_top.
    missingId: {
      id = R.id.img_rec;
      AppCompatImageView imgRec = rootView.findViewById(id);
      if (imgRec == null) {
        break missingId;
      }

      id = R.id.layout_img;
      ConstraintLayout layoutImg = rootView.findViewById(id);
      if (layoutImg == null) {
        break missingId;
      }

      // No lookup and no null check are made for this view, so its id never appears in the error;
      // a root that is not a RelativeLayout fails here with ClassCastException, after img_rec and
      // layout_img were found.
      RelativeLayout layoutRec = (RelativeLayout) rootView;

      id = R.id.layout_top;
      LinearLayout layoutTop = rootView.findViewById(id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast again here for the rootView field, so rootView and layoutRec end up as
      // one object.
      return new ItemRecommendDataBannerBinding((RelativeLayout) rootView, imgRec, layoutImg,
          layoutRec, layoutTop, tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the saved id into a name such as package:id/tv_content for the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
