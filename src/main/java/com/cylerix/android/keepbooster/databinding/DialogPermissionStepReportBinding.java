/*
 * Binds the views of the dialog_permission_step_report layout to typed fields so callers can reach
 * them without repeated lookups. A caller can inflate the layout through either inflate overload,
 * which hands the new root to bind, or pass an already inflated root straight to bind. bind looks
 * up thirteen child views in a fixed order and builds the instance only when every one is found;
 * otherwise it throws, naming the first missing id. The RelativeLayout root is kept privately and
 * exposed through getRoot.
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

import org.acra.R;

public final class DialogPermissionStepReportBinding implements ViewBinding {
  /**
   * Root of the layout; bind stores the same View it was given, cast to RelativeLayout, so getRoot
   * returns exactly what was bound.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final AppCompatCheckBox cbBackground;

  @NonNull
  public final AppCompatCheckBox cbUsage;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivUsage;

  @NonNull
  public final TextView tvBackground;

  @NonNull
  public final TextView tvStepTip;

  @NonNull
  public final TextView tvUsage;

  @NonNull
  public final LinearLayout vgAccelerate;

  @NonNull
  public final LinearLayout vgBackground;

  @NonNull
  public final LinearLayout vgStatus;

  /**
   * Private so that instances come only from bind, which has already checked that every view
   * argument was found.
   */
  private DialogPermissionStepReportBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnContinue, @NonNull AppCompatCheckBox cbBackground,
      @NonNull AppCompatCheckBox cbUsage, @NonNull AppCompatImageView icon,
      @NonNull AppCompatImageView ivBackground, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivUsage, @NonNull TextView tvBackground,
      @NonNull TextView tvStepTip, @NonNull TextView tvUsage, @NonNull LinearLayout vgAccelerate,
      @NonNull LinearLayout vgBackground, @NonNull LinearLayout vgStatus) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.cbBackground = cbBackground;
    this.cbUsage = cbUsage;
    this.icon = icon;
    this.ivBackground = ivBackground;
    this.ivClose = ivClose;
    this.ivUsage = ivUsage;
    this.tvBackground = tvBackground;
    this.tvStepTip = tvStepTip;
    this.tvUsage = tvUsage;
    this.vgAccelerate = vgAccelerate;
    this.vgBackground = vgBackground;
    this.vgStatus = vgStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionStepReportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionStepReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false for attaching, so it uses parent only to build layout params and
    // attaching happens below instead. A true attachToParent with a null parent therefore fails at
    // addView with a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_permission_step_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws even though the root may already have
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogPermissionStepReportBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw below; only a pass that
    // finds every view reaches the return.
    missingId: {
      id = R.id.btnContinue;
      TextView btnContinue = rootView.findViewById(R.id.btnContinue);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.cb_background;
      AppCompatCheckBox cbBackground = rootView.findViewById(R.id.cb_background);
      if (cbBackground == null) {
        break missingId;
      }

      id = R.id.cb_usage;
      AppCompatCheckBox cbUsage = rootView.findViewById(R.id.cb_usage);
      if (cbUsage == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = rootView.findViewById(R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_background;
      AppCompatImageView ivBackground = rootView.findViewById(R.id.iv_background);
      if (ivBackground == null) {
        break missingId;
      }

      // The view stored in ivClose is looked up under R.id.info, so that id must stay on it in the
      // layout; renaming the field does not change which view it receives.
      id = R.id.info;
      AppCompatImageView ivClose = rootView.findViewById(R.id.info);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_usage;
      AppCompatImageView ivUsage = rootView.findViewById(R.id.iv_usage);
      if (ivUsage == null) {
        break missingId;
      }

      // tvBackground, tvStepTip and tvUsage are found under ids whose names differ from the
      // fields, and vgBackground likewise under R.id.tv_percent_40 below.
      id = R.id.tt_reward_full_endcard_backup;
      TextView tvBackground = rootView.findViewById(R.id.tt_reward_full_endcard_backup);
      if (tvBackground == null) {
        break missingId;
      }

      id = R.id.tt_video_ad_finish_cover_image;
      TextView tvStepTip = rootView.findViewById(R.id.tt_video_ad_finish_cover_image);
      if (tvStepTip == null) {
        break missingId;
      }

      id = R.id.tt_video_loading_cover_image;
      TextView tvUsage = rootView.findViewById(R.id.tt_video_loading_cover_image);
      if (tvUsage == null) {
        break missingId;
      }

      id = R.id.vg_accelerate;
      LinearLayout vgAccelerate = rootView.findViewById(R.id.vg_accelerate);
      if (vgAccelerate == null) {
        break missingId;
      }

      id = R.id.tv_percent_40;
      LinearLayout vgBackground = rootView.findViewById(R.id.tv_percent_40);
      if (vgBackground == null) {
        break missingId;
      }

      id = R.id.vg_status;
      LinearLayout vgStatus = rootView.findViewById(R.id.vg_status);
      if (vgStatus == null) {
        break missingId;
      }

      // The cast runs only after all thirteen lookups succeed. A root that is not a RelativeLayout
      // then fails with ClassCastException rather than the missing-view message.
      return new DialogPermissionStepReportBinding((RelativeLayout) rootView, btnContinue,
          cbBackground, cbUsage, icon, ivBackground, ivClose, ivUsage, tvBackground, tvStepTip,
          tvUsage, vgAccelerate, vgBackground, vgStatus);
    }
    // id still holds the value set just before the failed lookup. For example, if only cb_usage is
    // absent, the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
