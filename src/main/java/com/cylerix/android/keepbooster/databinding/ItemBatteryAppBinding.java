/*
 * Wraps the item_battery_app view tree and exposes its choose icon, its thumbnail and its name
 * text as typed fields. The inflate overloads build the tree and pass it to bind. bind looks up
 * the three children in a fixed order and throws on the first one that is missing.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.widget.WEqualsHImageView;

public final class ItemBatteryAppBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivChoose;

  @NonNull
  public final WEqualsHImageView ivThumb;

  @NonNull
  public final TextView tvName;

  private ItemBatteryAppBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivChoose, @NonNull WEqualsHImageView ivThumb,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivChoose = ivChoose;
    this.ivThumb = ivThumb;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBatteryAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBatteryAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards means a non-null parent only shapes the
    // layout params unless attachment is asked for; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_battery_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBatteryAppBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_choose;
      AppCompatImageView ivChoose = rootView.findViewById(id);
      if (ivChoose == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      // findViewById is generic, so if the view with this ID is not a WEqualsHImageView, the
      // assignment throws ClassCastException instead of returning null.
      WEqualsHImageView ivThumb = rootView.findViewById(id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the root must be a RelativeLayout or the
      // cast throws.
      return new ItemBatteryAppBinding((RelativeLayout) rootView, ivChoose, ivThumb, tvName);
    }
    // id still holds the failed lookup's ID, so the message names that view, for example ending in
    // id/iv_thumb when only the thumbnail is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
