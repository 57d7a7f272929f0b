/*
 * Binds the VIP perks content, a scrolling list with a caption, inflated from
 * R.layout.layout_vip_content_3. bind treats the NestedScrollView root as nsvVip, so that field
 * and getRoot() are one object. It looks up the RecyclerView and the perks TextView by ID.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class LayoutVipContent3Binding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final NestedScrollView nsvVip;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvVipPerks;

  private LayoutVipContent3Binding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView nsvVip, @NonNull RecyclerView recyclerview,
      @NonNull TextView tvVipPerks) {
    this.rootView = rootView;
    this.nsvVip = nsvVip;
    this.recyclerview = recyclerview;
    this.tvVipPerks = tvVipPerks;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipContent3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipContent3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the NestedScrollView root. A true
    // attachToParent with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.layout_vip_content_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipContent3Binding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type throws ClassCastException
      // before any child is checked, and id is not yet assigned.
      NestedScrollView nsvVip = (NestedScrollView) rootView;

      // If recyclerview is missing, id holds R.id.recyclerview and tvVipPerks is never looked up.
      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.tvVipPerks;
      TextView tvVipPerks = rootView.findViewById(id);
      if (tvVipPerks == null) {
        break missingId;
      }

      return new LayoutVipContent3Binding((NestedScrollView) rootView, nsvVip, recyclerview,
          tvVipPerks);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
