/*
 * Binds the pop_frequent_lock layout: eight child views under a RelativeLayout root. An instance
 * comes from inflate, which inflates the layout unattached, optionally adds it to a parent and
 * calls bind, or from bind on an existing tree. bind looks up the children in a fixed order from
 * btnCancel to vBg and stops at the first missing one with a NullPointerException naming its ID.
 * Only when all eight are found does it call the private constructor. Unlike the other pop
 * bindings here, no field besides rootView refers to the root.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class PopFrequentLockBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final AppCompatImageView ivItem2;

  /**
   * Typed AppCompatTextView, while tvItem2 and tvItem2Bom are plain TextView. The view under
   * tv_item1 must be an AppCompatTextView or a subclass, or its assignment in bind throws a
   * ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvItem1;

  @NonNull
  public final TextView tvItem2;

  @NonNull
  public final TextView tvItem2Bom;

  /**
   * Typed as plain View, so any widget under v_bg satisfies bind; only its presence is checked.
   */
  @NonNull
  public final View vBg;

  /**
   * Stores each reference as bind passes it; non-null values are guaranteed by bind's checks, not
   * here.
   */
  private PopFrequentLockBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull TextView dialogTitle,
      @NonNull AppCompatImageView ivItem2, @NonNull AppCompatTextView tvItem1,
      @NonNull TextView tvItem2, @NonNull TextView tvItem2Bom, @NonNull View vBg) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.dialogTitle = dialogTitle;
    this.ivItem2 = ivItem2;
    this.tvItem1 = tvItem1;
    this.tvItem2 = tvItem2;
    this.tvItem2Bom = tvItem2Bom;
    this.vBg = vBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopFrequentLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopFrequentLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, which is what bind casts and
    // searches.
    View root = inflater.inflate(R.layout.pop_frequent_lock, parent, false);
    if (attachToParent) {
      // Attaching is done separately, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopFrequentLockBinding bind(@NonNull View rootView) {
    // Each ID is recorded before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = rootView.findViewById(R.id.btnCancel);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = rootView.findViewById(R.id.btnConfirm);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = rootView.findViewById(R.id.dialogTitle);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.iv_item2;
      AppCompatImageView ivItem2 = rootView.findViewById(R.id.iv_item2);
      if (ivItem2 == null) {
        break missingId;
      }

      id = R.id.tv_item1;
      AppCompatTextView tvItem1 = rootView.findViewById(R.id.tv_item1);
      if (tvItem1 == null) {
        break missingId;
      }

      id = R.id.tv_item2;
      TextView tvItem2 = rootView.findViewById(R.id.tv_item2);
      if (tvItem2 == null) {
        break missingId;
      }

      id = R.id.tv_item2_bom;
      TextView tvItem2Bom = rootView.findViewById(R.id.tv_item2_bom);
      if (tvItem2Bom == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = rootView.findViewById(R.id.v_bg);
      if (vBg == null) {
        break missingId;
      }

      // The root is cast only here, after all eight lookups, so a root that is not a
      // RelativeLayout throws a ClassCastException only once every child has been found.
      return new PopFrequentLockBinding((RelativeLayout) rootView, btnCancel, btnConfirm,
          dialogTitle, ivItem2, tvItem1, tvItem2, tvItem2Bom, vBg);
    }
    // id holds the last ID tried, which is the missing one: for example, R.id.tv_item2 when
    // btnCancel through tv_item1 exist but tv_item2 does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
