/*
 * Inflates the new-recommend-result layout, or wraps an existing view, and exposes its ad
 * container, divider, two recommend views and trash result view as typed fields. Both inflate
 * overloads lead into bind, which checks each child ID in order and either builds the holder or
 * throws an exception naming the first ID that is missing. The llRecommendContent field is the
 * root itself, so that field and getRoot return the same LinearLayout.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.pelrivik.baseui.widget.CommonAdContainerView;
import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.ui.clean.TrashResultRecommendView;
import com.cylerix.android.keepbooster.ui.view.NewRecommendListView;
import com.cylerix.android.keepbooster.ui.view.NewRecommendSingleLineView;

public final class LayoutNewRecommendResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonAdContainerView commonAdContainerView;

  @NonNull
  public final LinearLayout llRecommendContent;

  @NonNull
  public final View recomDivide;

  @NonNull
  public final NewRecommendListView recommendListView;

  @NonNull
  public final NewRecommendSingleLineView recommendSlView;

  @NonNull
  public final TrashResultRecommendView trashResultView;

  private LayoutNewRecommendResultBinding(@NonNull LinearLayout rootView,
      @NonNull CommonAdContainerView commonAdContainerView,
      @NonNull LinearLayout llRecommendContent, @NonNull View recomDivide,
      @NonNull NewRecommendListView recommendListView,
      @NonNull NewRecommendSingleLineView recommendSlView,
      @NonNull TrashResultRecommendView trashResultView) {
    this.rootView = rootView;
    this.commonAdContainerView = commonAdContainerView;
    this.llRecommendContent = llRecommendContent;
    this.recomDivide = recomDivide;
    this.recommendListView = recommendListView;
    this.recommendSlView = recommendSlView;
    this.trashResultView = trashResultView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewRecommendResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the returned root is free for the caller to add
    // wherever it needs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewRecommendResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params fit it. The view is attached below,
    // and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_new_recommend_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewRecommendResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.common_ad_container_view;
      CommonAdContainerView commonAdContainerView = rootView.findViewById(id);
      if (commonAdContainerView == null) {
        break missingId;
      }

      // This field has no ID lookup: the root view serves as llRecommendContent. This cast, and
      // the one in the constructor call, throw ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout llRecommendContent = (LinearLayout) rootView;

      id = R.id.recom_divide;
      // Typed as a plain View, so any view class carrying this ID passes. Only a missing view
      // stops the bind.
      View recomDivide = rootView.findViewById(id);
      if (recomDivide == null) {
        break missingId;
      }

      id = R.id.recommendListView;
      NewRecommendListView recommendListView = rootView.findViewById(id);
      if (recommendListView == null) {
        break missingId;
      }

      id = R.id.recommend_sl_view;
      NewRecommendSingleLineView recommendSlView = rootView.findViewById(id);
      if (recommendSlView == null) {
        break missingId;
      }

      id = R.id.trashResultView;
      TrashResultRecommendView trashResultView = rootView.findViewById(id);
      if (trashResultView == null) {
        break missingId;
      }

      // Reached only after all five ID lookups return non-null. rootView is passed twice, once as
      // the root and once as llRecommendContent.
      return new LayoutNewRecommendResultBinding((LinearLayout) rootView, commonAdContainerView,
          llRecommendContent, recomDivide, recommendListView, recommendSlView, trashResultView);
    }
    // id holds the ID of the lookup that broke out. For example, if recom_divide is missing, the
    // common_ad_container_view check has already passed, and the message names recom_divide.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
