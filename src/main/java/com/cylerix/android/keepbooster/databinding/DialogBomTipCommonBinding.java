/*
 * Binds the dialog_bom_tip_common layout, giving typed access to its submit button, delete icon,
 * content container, title and content text. The inflate overloads lead into bind, which checks
 * each child in order, throws on the first one missing with its resource name, and otherwise
 * builds the binding. The root doubles as rlCommonDialog, so that field and getRoot return the
 * same view.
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
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class DialogBomTipCommonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final AppCompatImageView ivDel;

  @NonNull
  public final RelativeLayout layoutContent;

  /**
   * Not found by ID. bind assigns the cast root here, so this field can never be the view reported
   * as missing.
   */
  @NonNull
  public final RelativeLayout rlCommonDialog;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private DialogBomTipCommonBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSubmit,
      @NonNull AppCompatImageView ivDel, @NonNull RelativeLayout layoutContent,
      @NonNull RelativeLayout rlCommonDialog, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.ivDel = ivDel;
    this.layoutContent = layoutContent;
    this.rlCommonDialog = rlCommonDialog;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBomTipCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the inflated root has no container-specific layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBomTipCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root, so bind
    // searches the dialog's own tree and not the parent's.
    View root = inflater.inflate(R.layout.dialog_bom_tip_common, parent, false);
    if (attachToParent) {
      // A null parent combined with true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBomTipCommonBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // A break leaves id set to the ID whose lookup just returned null; completing the block
    // returns and skips the throw.
    missingId: {
      id = R.id.btn_submit;
      // The result is assigned as a Button, so if btn_submit resolves to a view of another type, a
      // ClassCastException is thrown here, not the missing-view error.
      Button btnSubmit = rootView.findViewById(R.id.btn_submit);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.iv_del;
      AppCompatImageView ivDel = rootView.findViewById(R.id.iv_del);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.layout_content;
      RelativeLayout layoutContent = rootView.findViewById(R.id.layout_content);
      if (layoutContent == null) {
        break missingId;
      }

      // The root is cast between the lookups. A root that is not a RelativeLayout fails here,
      // before tv_content and tv_title are checked.
      RelativeLayout rlCommonDialog = (RelativeLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is passed both as rootView and as rlCommonDialog, so the two fields hold the same
      // reference.
      return new DialogBomTipCommonBinding((RelativeLayout) rootView, btnSubmit, ivDel,
          layoutContent, rlCommonDialog, tvContent, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
