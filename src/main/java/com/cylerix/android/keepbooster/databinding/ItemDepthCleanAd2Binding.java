/*
 * Wraps the item_depth_clean_ad2 view tree, a LinearLayout root holding one RelativeLayout child,
 * and exposes that child as lyAd. Either inflate overload builds the tree and passes it to bind.
 * bind looks up the child and throws if it is absent.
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

public final class ItemDepthCleanAd2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A RelativeLayout inside the LinearLayout root; it is a different view type from the root of
   * the similar ad item binding.
   */
  @NonNull
  public final RelativeLayout lyAd;

  private ItemDepthCleanAd2Binding(@NonNull LinearLayout rootView, @NonNull RelativeLayout lyAd) {
    this.rootView = rootView;
    this.lyAd = lyAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDepthCleanAd2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDepthCleanAd2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; attachToParent is honored by addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_depth_clean_ad2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDepthCleanAd2Binding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ly_ad;
      RelativeLayout lyAd = rootView.findViewById(id);
      if (lyAd == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; any other type throws ClassCastException
      // here.
      return new ItemDepthCleanAd2Binding((LinearLayout) rootView, lyAd);
    }
    // Reached only when ly_ad is absent, so the message always ends with id/ly_ad.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
