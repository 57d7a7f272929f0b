/*
 * Wraps the item_accelerate_classify layout: a LinearLayout root that holds one required
 * tv_classify text view. inflate builds the tree and defers to bind, which checks that single
 * child and keeps it, with the root, in final fields.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ItemAccelerateClassifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvClassify;

  private ItemAccelerateClassifyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvClassify) {
    this.rootView = rootView;
    this.tvClassify = tvClassify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccelerateClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccelerateClassifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated row itself. When attaching, the
    // row is added to parent by hand, so parent must not be null.
    View root = inflater.inflate(R.layout.item_accelerate_classify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccelerateClassifyBinding bind(@NonNull View rootView) {
    // Looks up the required view; its id is reported if it is missing.
    int id;
    missingId: {
      id = R.id.tv_classify;
      TextView tvClassify = rootView.findViewById(id);
      if (tvClassify == null) {
        break missingId;
      }

      // Reached only when tv_classify was found. A root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new ItemAccelerateClassifyBinding((LinearLayout) rootView, tvClassify);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
