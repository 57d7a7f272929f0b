/*
 * Binds the item_security_wifi_safe layout: a LinearLayout root with an image and two text views.
 * Either inflate overload passes the new root to bind. bind looks up the three children in a fixed
 * order and builds the immutable binding, or throws with the resource name of the first missing
 * one.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ItemSecurityWifiSafeBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's root element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivPic;

  @NonNull
  public final TextView tvBom;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so only bind creates instances, after confirming every view exists.
   */
  private ItemSecurityWifiSafeBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivPic,
      @NonNull TextView tvBom, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.tvBom = tvBom;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the caller must attach the returned root.
   */
  @NonNull
  public static ItemSecurityWifiSafeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSecurityWifiSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the returned view is the item root. addView then attaches it,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_security_wifi_safe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSecurityWifiSafeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run ivPic, tvBom, tvTitle. The first null one breaks out with id still set, so it
    // alone is named in the exception.
    missingId: {
      id = R.id.ivPic;
      AppCompatImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tvBom;
      TextView tvBom = rootView.findViewById(id);
      if (tvBom == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all three views were found; a non-LinearLayout root still fails the
      // cast.
      return new ItemSecurityWifiSafeBinding((LinearLayout) rootView, ivPic, tvBom, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
