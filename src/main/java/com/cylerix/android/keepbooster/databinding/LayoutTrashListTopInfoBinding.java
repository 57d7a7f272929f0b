/*
 * Binds the views of the trash list's top summary header to typed fields. The inflate overloads
 * build the tree from R.layout.layout_trash_list_top_info and hand its root to bind. bind looks up
 * five children: three TextViews, one SemiBoldTextView and a nested ConstraintLayout. It then
 * stores them together with the LinearLayout root. Because all lookups run against the root, a
 * child counts as present wherever it sits inside that tree.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.pelrivik.baseui.widget.SemiBoldTextView;
import com.cylerix.android.keepbooster.R;

public final class LayoutTrashListTopInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView resultTrashSelected;

  @NonNull
  public final SemiBoldTextView resultTrashSize;

  @NonNull
  public final TextView resultTrashSizeType;

  @NonNull
  public final ConstraintLayout topHeadResult;

  @NonNull
  public final TextView trashDiscoverStr;

  private LayoutTrashListTopInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView resultTrashSelected, @NonNull SemiBoldTextView resultTrashSize,
      @NonNull TextView resultTrashSizeType, @NonNull ConstraintLayout topHeadResult,
      @NonNull TextView trashDiscoverStr) {
    this.rootView = rootView;
    this.resultTrashSelected = resultTrashSelected;
    this.resultTrashSize = resultTrashSize;
    this.resultTrashSizeType = resultTrashSizeType;
    this.topHeadResult = topHeadResult;
    this.trashDiscoverStr = trashDiscoverStr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTrashListTopInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places getRoot() into a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTrashListTopInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the LinearLayout root itself, which
    // bind casts. If attachToParent is true, a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_trash_list_top_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTrashListTopInfoBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.result_trash_selected;
      TextView resultTrashSelected = rootView.findViewById(id);
      if (resultTrashSelected == null) {
        break missingId;
      }

      id = R.id.result_trash_size;
      // findViewById infers the SemiBoldTextView type from this assignment. A view with this ID of
      // another class therefore throws ClassCastException here instead of breaking to the error
      // path.
      SemiBoldTextView resultTrashSize = rootView.findViewById(id);
      if (resultTrashSize == null) {
        break missingId;
      }

      id = R.id.result_trash_size_type;
      TextView resultTrashSizeType = rootView.findViewById(id);
      if (resultTrashSizeType == null) {
        break missingId;
      }

      id = R.id.top_head_result;
      ConstraintLayout topHeadResult = rootView.findViewById(id);
      if (topHeadResult == null) {
        break missingId;
      }

      id = R.id.trash_discover_str;
      TextView trashDiscoverStr = rootView.findViewById(id);
      if (trashDiscoverStr == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout. Lookups run
      // in field order, so only the first missing ID is reported.
      return new LayoutTrashListTopInfoBinding((LinearLayout) rootView, resultTrashSelected,
          resultTrashSize, resultTrashSizeType, topHeadResult, trashDiscoverStr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
