/*
 * Binds the view_intelligent_del_toast layout, giving typed access to two TextViews, tvCount and
 * tvSize, under a LinearLayout root. inflate(inflater) delegates to the three-argument overload
 * with no parent and no attach; that overload builds the tree from the resource and passes its
 * root to bind, which resolves the children in a fixed order.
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

public final class ViewIntelligentDelToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvSize;

  private ViewIntelligentDelToastBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCount, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.tvCount = tvCount;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIntelligentDelToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIntelligentDelToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. When attachToParent is true, addView is called on
    // the parent, so it must then be non-null.
    View root = inflater.inflate(R.layout.view_intelligent_del_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIntelligentDelToastBinding bind(@NonNull View rootView) {
    // The first child that cannot be found is reported by its id.
    int id;
    // Lookups run tvCount and then tvSize. If both are missing, the break on the first leaves id
    // at R.id.tvCount, so the message names tvCount only.
    missingId: {
      id = R.id.tvCount;
      TextView tvCount = (TextView) rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvSize;
      TextView tvSize = (TextView) rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      // The root is cast last, after both children resolve, so a root that is not a LinearLayout
      // fails here with a ClassCastException.
      return new ViewIntelligentDelToastBinding((LinearLayout) rootView, tvCount, tvSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
