/*
 * Binds the view_new_recommend_list layout, a LinearLayout containing one RecyclerView, exposing
 * the list as rvRecomList. The inflate overloads inflate the layout and pass the root to bind,
 * which looks up the RecyclerView once and throws if the id is not present under the root.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ViewNewRecommendListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvRecomList;

  private ViewNewRecommendListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvRecomList) {
    this.rootView = rootView;
    this.rvRecomList = rvRecomList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewRecommendListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewRecommendListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent supplies layout params only; the explicit addView below
    // attaches it when requested and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_new_recommend_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewRecommendListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.rv_recom_list;
      RecyclerView rvRecomList = rootView.findViewById(id);
      // On a miss the break skips the constructor and falls through to the throw with id equal to
      // R.id.rv_recom_list.
      if (rvRecomList == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout fails with ClassCastException for any other root type.
      return new ViewNewRecommendListBinding((LinearLayout) rootView, rvRecomList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
