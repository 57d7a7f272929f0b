/*
 * Binds the dialog_security_battery layout to typed fields. inflate produces the view tree, and
 * bind picks out ivDel, llContent, tvSubmit and tvTitle by ID, storing them with the
 * RelativeLayout root in final fields. rlSecurityBatteryDialog is the root itself. If any of the
 * four lookups returns null, bind throws instead of returning.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class DialogSecurityBatteryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivDel;

  @NonNull
  public final LinearLayout llContent;

  /**
   * The same instance as rootView and the one getRoot returns.
   */
  @NonNull
  public final RelativeLayout rlSecurityBatteryDialog;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  private DialogSecurityBatteryBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivDel, @NonNull LinearLayout llContent,
      @NonNull RelativeLayout rlSecurityBatteryDialog, @NonNull TextView tvSubmit,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivDel = ivDel;
    this.llContent = llContent;
    this.rlSecurityBatteryDialog = rlSecurityBatteryDialog;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSecurityBatteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSecurityBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the return value while still using parent for layout params.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_security_battery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSecurityBatteryBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    // A break leaves id at the failing lookup's ID. For example, a missing ivDel means llContent,
    // tvSubmit and tvTitle are never searched.
    missingId: {
      id = R.id.ivDel;
      AppCompatImageView ivDel = rootView.findViewById(id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      // Needs no null check, since rootView is non-null. A root of another type throws
      // ClassCastException here.
      RelativeLayout rlSecurityBatteryDialog = (RelativeLayout) rootView;

      id = R.id.tvSubmit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogSecurityBatteryBinding((RelativeLayout) rootView, ivDel, llContent,
          rlSecurityBatteryDialog, tvSubmit, tvTitle);
    }
    // getResourceName gives the package-qualified name of the ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
