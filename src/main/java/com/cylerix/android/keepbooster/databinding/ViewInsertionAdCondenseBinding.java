/*
 * Binds the view_insertion_ad_condense layout, exposing one RelativeLayout, layoutAd, under a
 * LinearLayout root. The inflate overloads create the tree from the resource and hand its root to
 * bind, which resolves layoutAd by id and returns both in an immutable holder. If that child is
 * absent, bind throws a NullPointerException naming it.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ViewInsertionAdCondenseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout layoutAd;

  private ViewInsertionAdCondenseBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout layoutAd) {
    this.rootView = rootView;
    this.layoutAd = layoutAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInsertionAdCondenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInsertionAdCondenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only. The root is attached below when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_insertion_ad_condense, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInsertionAdCondenseBinding bind(@NonNull View rootView) {
    // The first child that cannot be found is reported by its id.
    int id;
    // If layoutAd is not found, the break skips the constructor. The code after the block then
    // turns id into its resource name, in the package:id/name form, for the exception message.
    missingId: {
      id = R.id.layoutAd;
      RelativeLayout layoutAd = (RelativeLayout) rootView.findViewById(id);
      if (layoutAd == null) {
        break missingId;
      }

      // The root is cast only after the child is found, so a non-LinearLayout root with layoutAd
      // present ends in a ClassCastException.
      return new ViewInsertionAdCondenseBinding((LinearLayout) rootView, layoutAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
