/*
 * Holds typed references to the two text views in R.layout.view_pretend_landscape_layout, whose
 * root is a LinearLayout. inflate builds the view tree and hands it to bind. bind finds
 * pretend_btn and then pretend_content, and throws a NullPointerException naming the first one
 * that is absent.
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

public final class ViewPretendLandscapeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pretendBtn;

  @NonNull
  public final TextView pretendContent;

  private ViewPretendLandscapeLayoutBinding(@NonNull LinearLayout rootView,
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
  public static ViewPretendLandscapeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPretendLandscapeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the view is added to parent at most once, by the addView
    // below. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_pretend_landscape_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPretendLandscapeLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.pretend_btn;
      // findViewById searches the root and its descendants, so the button may be nested at any
      // depth.
      TextView pretendBtn = rootView.findViewById(id);
      if (pretendBtn == null) {
        break missingId;
      }

      id = R.id.pretend_content;
      TextView pretendContent = rootView.findViewById(id);
      if (pretendContent == null) {
        break missingId;
      }

      // The root cast happens only after both lookups pass. A root of another type then throws
      // ClassCastException rather than the missing-view error.
      return new ViewPretendLandscapeLayoutBinding((LinearLayout) rootView, pretendBtn,
          pretendContent);
    }
    // If pretend_btn is missing, pretend_content is never searched and the message names
    // pretend_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
