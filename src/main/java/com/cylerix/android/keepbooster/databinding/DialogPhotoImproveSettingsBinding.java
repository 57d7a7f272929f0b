/*
 * Binds the dialog_photo_improve_settings layout to typed fields: two text buttons, a close image,
 * four numbered images, a content container, title and description texts, and the RelativeLayout
 * root. Callers either inflate through one of the overloads, which passes the new root to bind, or
 * call bind on an existing root. bind checks children in a fixed order, aborts at the first
 * missing one with a NullPointerException naming its resource, and only when all are present
 * constructs the binding.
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

public final class DialogPhotoImproveSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivSet1;

  @NonNull
  public final AppCompatImageView ivSet2;

  @NonNull
  public final AppCompatImageView ivSet3;

  @NonNull
  public final AppCompatImageView ivSet4;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Same object as rootView, taken from the root by a cast in bind rather than found by id.
   */
  @NonNull
  public final RelativeLayout rlUpdateTemperatureDialog;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reachable only through bind, so every field is known to be non-null once an instance exists.
   */
  private DialogPhotoImproveSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivSet1,
      @NonNull AppCompatImageView ivSet2, @NonNull AppCompatImageView ivSet3,
      @NonNull AppCompatImageView ivSet4, @NonNull LinearLayout llContent,
      @NonNull RelativeLayout rlUpdateTemperatureDialog, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.ivClose = ivClose;
    this.ivSet1 = ivSet1;
    this.ivSet2 = ivSet2;
    this.ivSet3 = ivSet3;
    this.ivSet4 = ivSet4;
    this.llContent = llContent;
    this.rlUpdateTemperatureDialog = rlUpdateTemperatureDialog;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhotoImproveSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhotoImproveSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; parent only supplies layout params. attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_photo_improve_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhotoImproveSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // btnCancel and btnConfirm are found under R.id.baseline and R.id.battery_estimate; the
      // layout must give these two views those ids for bind to succeed.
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

      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      // ivSet1 is looked up under R.id.item_touch_helper_previous_elevation, while ivSet2 to
      // ivSet4 use iv_set2 to iv_set4, so the four images do not share one id pattern.
      id = R.id.item_touch_helper_previous_elevation;
      AppCompatImageView ivSet1 = rootView.findViewById(R.id.item_touch_helper_previous_elevation);
      if (ivSet1 == null) {
        break missingId;
      }

      id = R.id.iv_set2;
      AppCompatImageView ivSet2 = rootView.findViewById(R.id.iv_set2);
      if (ivSet2 == null) {
        break missingId;
      }

      id = R.id.iv_set3;
      AppCompatImageView ivSet3 = rootView.findViewById(R.id.iv_set3);
      if (ivSet3 == null) {
        break missingId;
      }

      id = R.id.iv_set4;
      AppCompatImageView ivSet4 = rootView.findViewById(R.id.iv_set4);
      if (ivSet4 == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = rootView.findViewById(R.id.llContent);
      if (llContent == null) {
        break missingId;
      }

      // The cast sits between lookups, so a non-RelativeLayout root throws ClassCastException
      // before the two text views are checked.
      RelativeLayout rlUpdateTemperatureDialog = (RelativeLayout) rootView;

      // tvDesc and tvTitle are bound through R.id.tt_splash_slide_up_finger and
      // R.id.tt_video_back; the field names do not follow these ids.
      id = R.id.tt_splash_slide_up_finger;
      TextView tvDesc = rootView.findViewById(R.id.tt_splash_slide_up_finger);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tt_video_back;
      TextView tvTitle = rootView.findViewById(R.id.tt_video_back);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogPhotoImproveSettingsBinding((RelativeLayout) rootView, btnCancel, btnConfirm,
          ivClose, ivSet1, ivSet2, ivSet3, ivSet4, llContent, rlUpdateTemperatureDialog, tvDesc,
          tvTitle);
    }
    // The message names the view at the step where the chain stopped; if only iv_set3 were
    // missing, it would carry that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
