/*
 * Inflates the item_native_new2_ad_bg_transparent layout and binds its RelativeLayout root and the
 * single child found under layout_ad into one object. Both inflate overloads delegate to bind,
 * which either returns a fully populated binding or throws naming the absent id.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ItemNativeNew2AdBgTransparentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutAd;

  private ItemNativeNew2AdBgTransparentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutAd) {
    this.rootView = rootView;
    this.layoutAd = layoutAd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNativeNew2AdBgTransparentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached; the
    // caller must supply params when adding it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNativeNew2AdBgTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_native_new2_ad_bg_transparent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNativeNew2AdBgTransparentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layout_ad;
      RelativeLayout layoutAd = rootView.findViewById(id);
      if (layoutAd == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type fails here
      // with a ClassCastException.
      return new ItemNativeNew2AdBgTransparentBinding((RelativeLayout) rootView, layoutAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
