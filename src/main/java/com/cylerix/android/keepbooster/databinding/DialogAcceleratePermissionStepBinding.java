/*
 * Binds the accelerate-permission dialog layout: a continue button, a close icon, a step tip, and
 * check boxes, icons, text views and containers that each get a field. inflate creates the layout
 * from its resource and passes the root to bind. bind looks up all seventeen children by id in a
 * fixed order and builds the binding only when every lookup succeeds. The first id that returns
 * null ends the search and is reported by resource name in a NullPointerException. The root must
 * be a RelativeLayout, and getRoot() returns it.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class DialogAcceleratePermissionStepBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final AppCompatCheckBox cbAssist;

  @NonNull
  public final AppCompatCheckBox cbBackground;

  @NonNull
  public final AppCompatCheckBox cbUsage;

  /**
   * This is looked up with an id constant from org.acra.R, not from the app's own R class.
   */
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView ivAccessibility;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivUsage;

  @NonNull
  public final TextView tvAssist;

  @NonNull
  public final TextView tvBackground;

  @NonNull
  public final TextView tvStepTip;

  @NonNull
  public final TextView tvUsage;

  @NonNull
  public final LinearLayout vgAccelerate;

  @NonNull
  public final LinearLayout vgAccessibility;

  @NonNull
  public final LinearLayout vgBackground;

  @NonNull
  public final LinearLayout vgStatus;

  /**
   * Only bind calls this private constructor, and only after every argument has passed its null
   * check.
   */
  private DialogAcceleratePermissionStepBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnContinue, @NonNull AppCompatCheckBox cbAssist,
      @NonNull AppCompatCheckBox cbBackground, @NonNull AppCompatCheckBox cbUsage,
      @NonNull AppCompatImageView icon, @NonNull AppCompatImageView ivAccessibility,
      @NonNull AppCompatImageView ivBackground, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivUsage, @NonNull TextView tvAssist,
      @NonNull TextView tvBackground, @NonNull TextView tvStepTip, @NonNull TextView tvUsage,
      @NonNull LinearLayout vgAccelerate, @NonNull LinearLayout vgAccessibility,
      @NonNull LinearLayout vgBackground, @NonNull LinearLayout vgStatus) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.cbAssist = cbAssist;
    this.cbBackground = cbBackground;
    this.cbUsage = cbUsage;
    this.icon = icon;
    this.ivAccessibility = ivAccessibility;
    this.ivBackground = ivBackground;
    this.ivClose = ivClose;
    this.ivUsage = ivUsage;
    this.tvAssist = tvAssist;
    this.tvBackground = tvBackground;
    this.tvStepTip = tvStepTip;
    this.tvUsage = tvUsage;
    this.vgAccelerate = vgAccelerate;
    this.vgAccessibility = vgAccessibility;
    this.vgBackground = vgBackground;
    this.vgStatus = vgStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAcceleratePermissionStepBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: with no parent, the root gets no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAcceleratePermissionStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here stops the inflater from attaching, and the parent only supplies layout params.
    // addView below does the attaching, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_accelerate_permission_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAcceleratePermissionStepBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order, and the order decides which name is reported. For example, if
      // both cb_usage and vg_status are absent, cb_usage is named because it is checked earlier.
      id = R.id.btnContinue;
      TextView btnContinue = rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.cb_assist;
      AppCompatCheckBox cbAssist = rootView.findViewById(id);
      if (cbAssist == null) {
        break missingId;
      }

      id = R.id.cb_background;
      AppCompatCheckBox cbBackground = rootView.findViewById(id);
      if (cbBackground == null) {
        break missingId;
      }

      id = R.id.cb_usage;
      AppCompatCheckBox cbUsage = rootView.findViewById(id);
      if (cbUsage == null) {
        break missingId;
      }

      // This id constant is read from org.acra.R, so the lookup finds whichever view in this
      // layout carries that value.
      id = org.acra.R.id.icon;
      AppCompatImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ivAccessibility;
      AppCompatImageView ivAccessibility = rootView.findViewById(id);
      if (ivAccessibility == null) {
        break missingId;
      }

      id = R.id.iv_Background;
      AppCompatImageView ivBackground = rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivUsage;
      AppCompatImageView ivUsage = rootView.findViewById(id);
      if (ivUsage == null) {
        break missingId;
      }

      id = R.id.tvAssist;
      TextView tvAssist = rootView.findViewById(id);
      if (tvAssist == null) {
        break missingId;
      }

      id = R.id.tvBackground;
      TextView tvBackground = rootView.findViewById(id);
      if (tvBackground == null) {
        break missingId;
      }

      id = R.id.tv_step_tip;
      TextView tvStepTip = rootView.findViewById(id);
      if (tvStepTip == null) {
        break missingId;
      }

      id = R.id.tvUsage;
      TextView tvUsage = rootView.findViewById(id);
      if (tvUsage == null) {
        break missingId;
      }

      id = R.id.vg_accelerate;
      LinearLayout vgAccelerate = rootView.findViewById(id);
      if (vgAccelerate == null) {
        break missingId;
      }

      id = R.id.vg_accessibility;
      LinearLayout vgAccessibility = rootView.findViewById(id);
      if (vgAccessibility == null) {
        break missingId;
      }

      id = R.id.vg_background;
      LinearLayout vgBackground = rootView.findViewById(id);
      if (vgBackground == null) {
        break missingId;
      }

      id = R.id.vg_status;
      LinearLayout vgStatus = rootView.findViewById(id);
      if (vgStatus == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all seventeen lookups pass, so a root of
      // another type throws ClassCastException here, not the named error.
      return new DialogAcceleratePermissionStepBinding((RelativeLayout) rootView, btnContinue,
          cbAssist, cbBackground, cbUsage, icon, ivAccessibility, ivBackground, ivClose, ivUsage,
          tvAssist, tvBackground, tvStepTip, tvUsage, vgAccelerate, vgAccessibility, vgBackground,
          vgStatus);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
