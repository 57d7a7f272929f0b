/*
 * Binds layout_more_vip_error, whose root is a LinearLayout, to three child views: an
 * AppCompatImageView and two TextViews. bind checks each id in order and throws a
 * NullPointerException naming the first absent one; otherwise the private constructor stores them.
 * The inflate overloads only build the tree and delegate to bind.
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

public final class LayoutMoreVipErrorBinding implements ViewBinding {
  /**
   * Typed LinearLayout, unlike the other bindings here, so getRoot returns LinearLayout and bind's
   * cast fails if the layout root is another class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgVipErrorClose;

  @NonNull
  public final TextView txvErrorName;

  @NonNull
  public final TextView txvVipErrorBtn;

  private LayoutMoreVipErrorBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgVipErrorClose, @NonNull TextView txvErrorName,
      @NonNull TextView txvVipErrorBtn) {
    this.rootView = rootView;
    this.imgVipErrorClose = imgVipErrorClose;
    this.txvErrorName = txvErrorName;
    this.txvVipErrorBtn = txvVipErrorBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMoreVipErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMoreVipErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when asked to and then attaches below, so bind gets the
    // inflated root rather than parent.
    View root = inflater.inflate(R.layout.layout_more_vip_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMoreVipErrorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.imgVipErrorClose;
      AppCompatImageView imgVipErrorClose = rootView.findViewById(id);
      if (imgVipErrorClose == null) {
        break missingId;
      }

      id = R.id.txvErrorName;
      TextView txvErrorName = rootView.findViewById(id);
      if (txvErrorName == null) {
        break missingId;
      }

      id = R.id.txvVipErrorBtn;
      TextView txvVipErrorBtn = rootView.findViewById(id);
      if (txvVipErrorBtn == null) {
        break missingId;
      }

      // Runs only when all three lookups returned non-null. The cast follows them, so a missing
      // child is reported before a wrong root type.
      return new LayoutMoreVipErrorBinding((LinearLayout) rootView, imgVipErrorClose, txvErrorName,
          txvVipErrorBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
