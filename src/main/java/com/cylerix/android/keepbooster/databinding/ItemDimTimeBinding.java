/*
 * Binds item_dim_time to typed fields: a LinearLayout root with an AppCompatImageView iv_choose
 * and a TextView tv_date. Instances come only from bind, reached directly or through either
 * inflate overload, and bind throws unless both children are found.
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

public final class ItemDimTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivChoose;

  @NonNull
  public final TextView tvDate;

  private ItemDimTimeBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivChoose,
      @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.ivChoose = ivChoose;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent and no attach, the returned root carries no layout params from a container.
   */
  @NonNull
  public static ItemDimTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDimTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. When attachToParent is true the root is added to parent
    // and only then bound, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.item_dim_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDimTimeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in order, iv_choose then tv_date, and stop at the first miss. id still names
    // that view, and getResourceName turns it into a package:id/name string for the
    // NullPointerException message. A root that is not a LinearLayout fails at the cast instead.
    missingId: {
      id = R.id.iv_choose;
      AppCompatImageView ivChoose = rootView.findViewById(id);
      if (ivChoose == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      return new ItemDimTimeBinding((LinearLayout) rootView, ivChoose, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
