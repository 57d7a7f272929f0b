/*
 * Holds typed references to the six child views of a video list item whose root is a LinearLayout:
 * an AppCompatImageView, a WEqualsHImageView, a nested LinearLayout and three text views. The
 * one-argument inflate delegates to the three-argument one with no parent, which inflates the
 * layout and hands its root to bind. bind can also be called on a root inflated elsewhere. Each
 * reference is final and set once in the private constructor, so the holder reflects exactly the
 * views found at bind time.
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
import com.cylerix.android.keepbooster.widget.WEqualsHImageView;

public final class ItemIntelligentVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivChoose;

  @NonNull
  public final WEqualsHImageView ivVideoIcon;

  @NonNull
  public final LinearLayout layoutIcon;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ItemIntelligentVideoBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivChoose, @NonNull WEqualsHImageView ivVideoIcon,
      @NonNull LinearLayout layoutIcon, @NonNull TextView tvSize, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivChoose = ivChoose;
    this.ivVideoIcon = ivVideoIcon;
    this.layoutIcon = layoutIcon;
    this.tvSize = tvSize;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIntelligentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params from a container, so the root keeps
    // only what its own layout gives it until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntelligentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the item root itself, and the add below is done by hand.
    // A true attachToParent therefore needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.item_intelligent_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntelligentVideoBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's resource id.
    int id;
    missingId: {
      // Lookups run in this order, so the first absent view decides the message. For example, if
      // only tv_size and tv_title are missing, id is R.id.tv_size at the break and tv_title is
      // never searched.
      id = R.id.iv_choose;
      AppCompatImageView ivChoose = rootView.findViewById(id);
      if (ivChoose == null) {
        break missingId;
      }

      id = R.id.iv_video_icon;
      WEqualsHImageView ivVideoIcon = rootView.findViewById(id);
      if (ivVideoIcon == null) {
        break missingId;
      }

      id = R.id.layout_icon;
      LinearLayout layoutIcon = rootView.findViewById(id);
      if (layoutIcon == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemIntelligentVideoBinding((LinearLayout) rootView, ivChoose, ivVideoIcon,
          layoutIcon, tvSize, tvTime, tvTitle);
    }
    // getResourceName returns the package, type and entry name joined together, so a missing
    // tv_size gives a message ending in ":id/tv_size".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
