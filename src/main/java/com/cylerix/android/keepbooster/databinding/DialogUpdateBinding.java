/*
 * Binds the update dialog, a RelativeLayout root holding nine views found by id: one ImageView,
 * five TextViews and three LinearLayouts. Each inflate overload inflates the layout and passes the
 * root to bind. bind checks the views in a fixed order and stops at the first one missing,
 * throwing an exception with that view's resource name. The root is cast only after every lookup
 * has succeeded.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class DialogUpdateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView ivHeader;

  /**
   * This field is typed as a LinearLayout, not a TextView, and bind looks it up under that type.
   */
  @NonNull
  public final LinearLayout tvNextTime;

  @NonNull
  public final TextView tvSubTip;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final TextView tvUpdateContent;

  @NonNull
  public final TextView tvVn;

  @NonNull
  public final LinearLayout vgDialog;

  private DialogUpdateBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout content,
      @NonNull ImageView ivHeader, @NonNull LinearLayout tvNextTime, @NonNull TextView tvSubTip,
      @NonNull TextView tvTip, @NonNull TextView tvUpdate, @NonNull TextView tvUpdateContent,
      @NonNull TextView tvVn, @NonNull LinearLayout vgDialog) {
    this.rootView = rootView;
    this.content = content;
    this.ivHeader = ivHeader;
    this.tvNextTime = tvNextTime;
    this.tvSubTip = tvSubTip;
    this.tvTip = tvTip;
    this.tvUpdate = tvUpdate;
    this.tvUpdateContent = tvUpdateContent;
    this.tvVn = tvVn;
    this.vgDialog = vgDialog;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the inflated root is returned rather than the parent, and
    // addView attaches it only when asked. In that case parent must not be null.
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike the other lookups, this id comes from the sg.bigo.ads R class rather than the app's
      // own R class. The search still runs over this layout's view tree for whatever view carries
      // that id.
      id = sg.bigo.ads.R.id.content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.tv_next_time;
      LinearLayout tvNextTime = rootView.findViewById(id);
      if (tvNextTime == null) {
        break missingId;
      }

      id = R.id.tv_sub_tip;
      TextView tvSubTip = rootView.findViewById(id);
      if (tvSubTip == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = rootView.findViewById(id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.tv_update_content;
      TextView tvUpdateContent = rootView.findViewById(id);
      if (tvUpdateContent == null) {
        break missingId;
      }

      id = R.id.tv_vn;
      TextView tvVn = rootView.findViewById(id);
      if (tvVn == null) {
        break missingId;
      }

      id = R.id.vg_dialog;
      LinearLayout vgDialog = rootView.findViewById(id);
      if (vgDialog == null) {
        break missingId;
      }

      // If the root is not a RelativeLayout, this cast throws ClassCastException, and it does so
      // only after all nine lookups have succeeded.
      return new DialogUpdateBinding((RelativeLayout) rootView, content, ivHeader, tvNextTime,
          tvSubTip, tvTip, tvUpdate, tvUpdateContent, tvVn, vgDialog);
    }
    // Suppose tv_vn is missing: the seven earlier lookups succeed, id holds R.id.tv_vn, and
    // getResourceName turns it into the readable name placed in the message. vg_dialog is never
    // checked in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
