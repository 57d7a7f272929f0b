/*
 * Holds typed references to the two text views in R.layout.view_pretend_portrait_layout under a
 * LinearLayout root. The child IDs are the same as in the landscape binding. Only the inflated
 * layout differs, so callers can fill either variant through fields with the same names.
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

public final class ViewPretendPortraitLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pretendBtn;

  @NonNull
  public final TextView pretendContent;

  private ViewPretendPortraitLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pretendBtn, @NonNull TextView pretendContent) {
    this.rootView = rootView;
    this.pretendBtn = pretendBtn;
    this.pretendContent = pretendContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPretendPortraitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPretendPortraitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the separate addView controls attachment. Passing true
    // with a null parent throws there.
    View root = inflater.inflate(R.layout.view_pretend_portrait_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPretendPortraitLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // Lookups run in declaration order. The first null stops the search, and later views are not
      // checked.
      id = R.id.pretend_btn;
      TextView pretendBtn = rootView.findViewById(id);
      if (pretendBtn == null) {
        break missingId;
      }

      id = R.id.pretend_content;
      TextView pretendContent = rootView.findViewById(id);
      if (pretendContent == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root and runs only after both children are found.
      return new ViewPretendPortraitLayoutBinding((LinearLayout) rootView, pretendBtn,
          pretendContent);
    }
    // id still holds the ID of the lookup that failed. For example, a tree without pretend_content
    // reports that name after pretend_btn was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
