/*
 * Binds the temperature-unit dialog, a RelativeLayout root holding five TextViews, two
 * AppCompatImageViews and three LinearLayouts, all found by id. The root itself also serves as an
 * eleventh field. Each inflate overload inflates the layout and passes the root to bind. bind
 * looks up the ten views in a fixed order and throws an exception with the resource name of the
 * first one missing. Partway through the lookups it casts the root to RelativeLayout.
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

public final class DialogUpdateTemperatureUnitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  /**
   * findViewById's result is cast to AppCompatImageView on assignment. A view of another class
   * registered under img_hb therefore makes bind throw ClassCastException rather than the
   * missing-view exception.
   */
  @NonNull
  public final AppCompatImageView imgHb;

  @NonNull
  public final AppCompatImageView imgRb;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout rbHs;

  @NonNull
  public final LinearLayout rbSs;

  /**
   * This is the same object as the root view; bind assigns it by casting rootView rather than by
   * looking up an id.
   */
  @NonNull
  public final RelativeLayout rlUpdateTemperatureDialog;

  @NonNull
  public final TextView tvHs;

  @NonNull
  public final TextView tvSs;

  @NonNull
  public final TextView tvTitle;

  private DialogUpdateTemperatureUnitBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm, @NonNull AppCompatImageView imgHb,
      @NonNull AppCompatImageView imgRb, @NonNull LinearLayout llContent,
      @NonNull LinearLayout rbHs, @NonNull LinearLayout rbSs,
      @NonNull RelativeLayout rlUpdateTemperatureDialog, @NonNull TextView tvHs,
      @NonNull TextView tvSs, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.imgHb = imgHb;
    this.imgRb = imgRb;
    this.llContent = llContent;
    this.rbHs = rbHs;
    this.rbSs = rbSs;
    this.rlUpdateTemperatureDialog = rlUpdateTemperatureDialog;
    this.tvHs = tvHs;
    this.tvSs = tvSs;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateTemperatureUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateTemperatureUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the root itself is returned and parent only
    // shapes its layout parameters. A caller passing attachToParent true must supply a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.dialog_update_temperature_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateTemperatureUnitBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it identifies the view that could not
      // be found.
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.img_hb;
      AppCompatImageView imgHb = rootView.findViewById(id);
      if (imgHb == null) {
        break missingId;
      }

      id = R.id.img_rb;
      AppCompatImageView imgRb = rootView.findViewById(id);
      if (imgRb == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rb_hs;
      LinearLayout rbHs = rootView.findViewById(id);
      if (rbHs == null) {
        break missingId;
      }

      id = R.id.rb_ss;
      LinearLayout rbSs = rootView.findViewById(id);
      if (rbSs == null) {
        break missingId;
      }

      // The root is cast here, between the rb_ss and tv_hs lookups. If it is not a RelativeLayout,
      // ClassCastException is thrown after seven successful lookups and before tv_hs is checked.
      // id is not reassigned here, so later failures still report their own id.
      RelativeLayout rlUpdateTemperatureDialog = (RelativeLayout) rootView;

      id = R.id.tv_hs;
      TextView tvHs = rootView.findViewById(id);
      if (tvHs == null) {
        break missingId;
      }

      id = R.id.tv_ss;
      TextView tvSs = rootView.findViewById(id);
      if (tvSs == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogUpdateTemperatureUnitBinding((RelativeLayout) rootView, btnCancel,
          btnConfirm, imgHb, imgRb, llContent, rbHs, rbSs, rlUpdateTemperatureDialog, tvHs, tvSs,
          tvTitle);
    }
    // For example, with tv_hs absent, the seven earlier lookups and the root cast succeed, id
    // holds R.id.tv_hs, and its resource name ends the message. tv_ss and tv_title are never
    // checked in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
