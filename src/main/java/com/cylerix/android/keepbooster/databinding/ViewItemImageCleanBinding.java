/*
 * Binds one view_item_image_clean item to typed fields. The inflate overloads create the tree from
 * the resource and pass its root to bind, which resolves seven child views by id, takes the root
 * as an eighth, and stores them all in an immutable holder that callers read directly. The root
 * LinearLayout is exposed twice, through getRoot and as llMain. Lookups run in a fixed order, and
 * the first missing id ends binding with a NullPointerException naming it, so removing or renaming
 * any of these ids in the layout fails at bind time.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ViewItemImageCleanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutLoding;

  /**
   * Holds the same object as rootView; bind assigns the cast root to both.
   */
  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvView;

  @NonNull
  public final LinearLayout vgContainer;

  private ViewItemImageCleanBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutContent, @NonNull RelativeLayout layoutLoding,
      @NonNull LinearLayout llMain, @NonNull ProgressBar pbLoading, @NonNull TextView tvName,
      @NonNull TextView tvSize, @NonNull TextView tvText, @NonNull TextView tvView,
      @NonNull LinearLayout vgContainer) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.layoutLoding = layoutLoding;
    this.llMain = llMain;
    this.pbLoading = pbLoading;
    this.tvName = tvName;
    this.tvSize = tvSize;
    this.tvText = tvText;
    this.tvView = tvView;
    this.vgContainer = vgContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemImageCleanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemImageCleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done below, and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.view_item_image_clean, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemImageCleanBinding bind(@NonNull View rootView) {
    // The first child that cannot be found is reported by its id.
    int id;
    // Lookup order is layoutContent, layoutLoding, pbLoading, tvName, tvSize, tvText, tvView,
    // vgContainer. For example, if tvName and vgContainer are both missing, the break at tvName
    // stops further lookups, so only tvName is reported.
    missingId: {
      id = R.id.layoutContent;
      LinearLayout layoutContent = (LinearLayout) rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutLoding;
      RelativeLayout layoutLoding = (RelativeLayout) rootView.findViewById(id);
      if (layoutLoding == null) {
        break missingId;
      }

      // llMain is not looked up: the root is cast in place, so it needs no id and cannot raise the
      // missing-view exception. A root of another type throws a ClassCastException instead.
      LinearLayout llMain = (LinearLayout) rootView;

      id = R.id.pbLoading;
      ProgressBar pbLoading = (ProgressBar) rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSize;
      TextView tvSize = (TextView) rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = (TextView) rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvView;
      TextView tvView = (TextView) rootView.findViewById(id);
      if (tvView == null) {
        break missingId;
      }

      id = R.id.vgContainer;
      LinearLayout vgContainer = (LinearLayout) rootView.findViewById(id);
      if (vgContainer == null) {
        break missingId;
      }

      return new ViewItemImageCleanBinding((LinearLayout) rootView, layoutContent, layoutLoding,
          llMain, pbLoading, tvName, tvSize, tvText, tvView, vgContainer);
    }
    // This is reached only through a break, since a full match returns inside the block.
    // getResourceName turns the numeric id into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
