/*
 * Binds the VIP-back dialog, a LinearLayout root whose bg field is the root itself, plus one
 * LinearLayout and three TextViews found by id. Each inflate overload inflates the layout and
 * passes the root to bind. bind throws an exception with the resource name of the first view it
 * cannot find.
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

public final class DialogVipBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bg;

  /**
   * This field is typed as a TextView, and bind casts whatever view carries R.id.ivClose to that
   * type.
   */
  @NonNull
  public final TextView ivClose;

  @NonNull
  public final LinearLayout llMid;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvVip;

  private DialogVipBackBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bg,
      @NonNull TextView ivClose, @NonNull LinearLayout llMid, @NonNull TextView tvContent,
      @NonNull TextView tvVip) {
    this.rootView = rootView;
    this.bg = bg;
    this.ivClose = ivClose;
    this.llMid = llMid;
    this.tvContent = tvContent;
    this.tvVip = tvVip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the inflated root is returned instead of the parent, and
    // addView attaches it only on request. That path requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_vip_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipBackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before id is first assigned. A root that is not a LinearLayout throws
      // ClassCastException here, and every break happens after id holds the id that failed.
      LinearLayout bg = (LinearLayout) rootView;

      id = R.id.ivClose;
      TextView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_mid;
      LinearLayout llMid = rootView.findViewById(id);
      if (llMid == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvVip;
      TextView tvVip = rootView.findViewById(id);
      if (tvVip == null) {
        break missingId;
      }

      return new DialogVipBackBinding((LinearLayout) rootView, bg, ivClose, llMid, tvContent, tvVip);
    }
    // If ll_mid is missing, the ivClose lookup succeeds, id holds R.id.ll_mid, and the message
    // ends with that resource's full name. tvContent and tvVip are never looked up in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
