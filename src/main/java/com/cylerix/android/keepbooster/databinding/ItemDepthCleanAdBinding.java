/*
 * Wraps the item_depth_clean_ad view tree, a RelativeLayout root holding one RelativeLayout child,
 * and exposes that child as lyAd. The inflate overloads build the tree and pass it to bind. bind
 * looks up the child and throws if it is absent.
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

public final class ItemDepthCleanAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout lyAd;

  private ItemDepthCleanAdBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout lyAd) {
    this.rootView = rootView;
    this.lyAd = lyAd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDepthCleanAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDepthCleanAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_depth_clean_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDepthCleanAdBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by its resource name.
    int id;
    missingId: {
      // findViewById also checks the root itself, so if the root carried this ID, lyAd would be
      // the root.
      id = R.id.ly_ad;
      RelativeLayout lyAd = rootView.findViewById(id);
      if (lyAd == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, unlike the ad2 variant, which requires a
      // LinearLayout.
      return new ItemDepthCleanAdBinding((RelativeLayout) rootView, lyAd);
    }
    // The only lookup is ly_ad, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
