/*
 * Wraps the dialog_kav_update layout in typed fields. The inflate overloads build the view tree
 * from that layout and pass its root to bind. bind looks up each required child by id, and it
 * throws at the first one that is missing. Otherwise it returns an instance whose final fields all
 * point into that one tree. Callers show getRoot as the dialog content and reach its buttons,
 * text, containers and loading view through the public fields.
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

import com.android.pelrivik.baseui.widget.LoadingView;
import com.cylerix.android.keepbooster.R;

public final class DialogKavUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnKnow;

  @NonNull
  public final LinearLayout llBom2Btn;

  @NonNull
  public final LinearLayout llResult;

  @NonNull
  public final LinearLayout llScan;

  @NonNull
  public final LoadingView lottieAnimLoading;

  /**
   * This field is not looked up by id: bind fills it with the root view itself, so it is the same
   * object that getRoot returns.
   */
  @NonNull
  public final LinearLayout rlUpdateKavDialog;

  @NonNull
  public final TextView tvContent;

  private DialogKavUpdateBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull TextView btnKnow, @NonNull LinearLayout llBom2Btn,
      @NonNull LinearLayout llResult, @NonNull LinearLayout llScan,
      @NonNull LoadingView lottieAnimLoading, @NonNull LinearLayout rlUpdateKavDialog,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnKnow = btnKnow;
    this.llBom2Btn = llBom2Btn;
    this.llResult = llResult;
    this.llScan = llScan;
    this.lottieAnimLoading = lottieAnimLoading;
    this.rlUpdateKavDialog = rlUpdateKavDialog;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKavUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKavUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root take layout params from parent without
    // being added to it. When attachToParent is true the view is added on the next line instead,
    // so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_kav_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKavUpdateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break leaves id set to the view that was
    // not found. For example, if btn_cancel, btn_confirm and btn_know are found but ll_bom2_btn is
    // not, the exception names ll_bom2_btn. A view that has the right id but the wrong class fails
    // its assignment with ClassCastException instead.
    missingId: {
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

      id = R.id.btn_know;
      TextView btnKnow = rootView.findViewById(id);
      if (btnKnow == null) {
        break missingId;
      }

      id = R.id.ll_bom2_btn;
      LinearLayout llBom2Btn = rootView.findViewById(id);
      if (llBom2Btn == null) {
        break missingId;
      }

      id = R.id.ll_result;
      LinearLayout llResult = rootView.findViewById(id);
      if (llResult == null) {
        break missingId;
      }

      id = R.id.ll_scan;
      LinearLayout llScan = rootView.findViewById(id);
      if (llScan == null) {
        break missingId;
      }

      id = R.id.lottie_anim_loading;
      LoadingView lottieAnimLoading = rootView.findViewById(id);
      if (lottieAnimLoading == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout rlUpdateKavDialog = (LinearLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      return new DialogKavUpdateBinding((LinearLayout) rootView, btnCancel, btnConfirm, btnKnow,
          llBom2Btn, llResult, llScan, lottieAnimLoading, rlUpdateKavDialog, tvContent);
    }
    // getResourceName turns the last stored id into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
