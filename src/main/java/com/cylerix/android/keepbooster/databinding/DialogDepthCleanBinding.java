/*
 * Gives typed access to the dialog_depth_clean layout: three text buttons, a checkbox, a frame
 * container, the content block, and title and content text. bind walks eight child IDs in a fixed
 * sequence and updates id before each lookup, so a failure reports the view that was actually
 * absent. The root itself fills rlCommonDialog. Both inflate overloads funnel into bind, so every
 * binding instance holds non-null references to all nine public views.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class DialogDepthCleanBinding implements ViewBinding {
  /**
   * This is the same object as rlCommonDialog; it stays private and is exposed through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnNormal;

  @NonNull
  public final AppCompatCheckBox cbText;

  @NonNull
  public final FrameLayout layoutView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RelativeLayout rlCommonDialog;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private DialogDepthCleanBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull TextView btnNormal, @NonNull AppCompatCheckBox cbText,
      @NonNull FrameLayout layoutView, @NonNull LinearLayout llContent,
      @NonNull RelativeLayout rlCommonDialog, @NonNull TextView tvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnNormal = btnNormal;
    this.cbText = cbText;
    this.layoutView = layoutView;
    this.llContent = llContent;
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
  public static DialogDepthCleanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDepthCleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params suited to the
    // parent's type. The addView below attaches only when asked, and then it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_depth_clean, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDepthCleanBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    // Lookups run in the order written. For example, if cbText is absent, the break leaves id at
    // R.id.cbText and layoutView through tvTitle are skipped.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnNormal;
      TextView btnNormal = rootView.findViewById(id);
      if (btnNormal == null) {
        break missingId;
      }

      id = R.id.cbText;
      AppCompatCheckBox cbText = rootView.findViewById(id);
      if (cbText == null) {
        break missingId;
      }

      id = R.id.layoutView;
      FrameLayout layoutView = rootView.findViewById(id);
      if (layoutView == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      // This view is taken from the root without a lookup, so this step can never break out; a
      // root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout rlCommonDialog = (RelativeLayout) rootView;

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogDepthCleanBinding((RelativeLayout) rootView, btnCancel, btnConfirm,
          btnNormal, cbText, layoutView, llContent, rlCommonDialog, tvContent, tvTitle);
    }
    // Resolving the ID to its resource name gives a readable package:type/entry label. The method
    // throws here rather than return a binding with null fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
