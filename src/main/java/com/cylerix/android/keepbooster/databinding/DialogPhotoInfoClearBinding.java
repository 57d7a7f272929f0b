/*
 * Binds the dialog_photo_info_clear layout to typed fields: three text buttons, a FrameLayout, a
 * content LinearLayout, title and content texts, and the RelativeLayout root. inflate builds the
 * tree and passes its root to bind. bind finds each child in order and throws a
 * NullPointerException naming the first one absent; otherwise it returns a binding whose getRoot
 * gives back the root it was given.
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
import androidx.viewbinding.ViewBinding;
import com.cylerix.android.keepbooster.R;

public final class DialogPhotoInfoClearBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnNormal;

  @NonNull
  public final FrameLayout layoutView;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Same object as rootView, obtained by casting the root in bind.
   */
  @NonNull
  public final RelativeLayout rlCommonDialog;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private DialogPhotoInfoClearBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull TextView btnNormal, @NonNull FrameLayout layoutView,
      @NonNull LinearLayout llContent, @NonNull RelativeLayout rlCommonDialog,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnNormal = btnNormal;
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
  public static DialogPhotoInfoClearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhotoInfoClearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false leaves parent to supply only layout params; attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_photo_info_clear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhotoInfoClearBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // btnCancel and btnConfirm use the same ids, baseline and battery_estimate, as in
      // DialogPhotoImproveSettingsBinding, and btnNormal is found under R.id.bottom.
      id = R.id.baseline;
      TextView btnCancel = rootView.findViewById(R.id.baseline);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.battery_estimate;
      TextView btnConfirm = rootView.findViewById(R.id.battery_estimate);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.bottom;
      TextView btnNormal = rootView.findViewById(R.id.bottom);
      if (btnNormal == null) {
        break missingId;
      }

      // layoutView must be a FrameLayout carrying R.id.iv_scan_anim_middle in the layout.
      id = R.id.iv_scan_anim_middle;
      FrameLayout layoutView = rootView.findViewById(R.id.iv_scan_anim_middle);
      if (layoutView == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = rootView.findViewById(R.id.llContent);
      if (llContent == null) {
        break missingId;
      }

      // The cast sits between lookups; a non-RelativeLayout root throws ClassCastException before
      // tv_content and tv_title are checked.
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

      return new DialogPhotoInfoClearBinding((RelativeLayout) rootView, btnCancel, btnConfirm,
          btnNormal, layoutView, llContent, rlCommonDialog, tvContent, tvTitle);
    }
    // id still holds the value of the failed lookup, so with only tv_title absent the message
    // names that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
