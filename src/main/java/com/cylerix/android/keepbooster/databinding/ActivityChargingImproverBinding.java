/*
 * Binds the charging improver screen. inflate builds the layout from its resource, and bind
 * resolves eight children into final fields next to the LinearLayout root: three image views, a
 * button, two text views, a custom progress bar and a loading view. Callers reach these views
 * through the fields and getRoot instead of repeated findViewById calls. If any child is absent
 * from the tree, bind stops with a NullPointerException naming the first missing id. A layout edit
 * that drops or renames one of these ids therefore fails on the first bind.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.android.pelrivik.baseui.widget.LoadingView;
import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.notification.ui.widget.MyProgressBar;

/**
 * The holder keeps no other state. Each field points into the view tree given to one bind call, so
 * the holder is only as current as that tree.
 */
public final class ActivityChargingImproverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView chargingImproverAppIcon;

  @NonNull
  public final AppCompatImageView chargingImproverImage;

  @NonNull
  public final Button chargingImproverImprover;

  @NonNull
  public final TextView chargingImproverLater;

  @NonNull
  public final MyProgressBar chargingImproverProgressbar;

  @NonNull
  public final AppCompatImageView chargingImproverSetting;

  @NonNull
  public final TextView chargingImproverText;

  @NonNull
  public final LoadingView lottieAnimLoading;

  private ActivityChargingImproverBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView chargingImproverAppIcon,
      @NonNull AppCompatImageView chargingImproverImage, @NonNull Button chargingImproverImprover,
      @NonNull TextView chargingImproverLater, @NonNull MyProgressBar chargingImproverProgressbar,
      @NonNull AppCompatImageView chargingImproverSetting, @NonNull TextView chargingImproverText,
      @NonNull LoadingView lottieAnimLoading) {
    this.rootView = rootView;
    this.chargingImproverAppIcon = chargingImproverAppIcon;
    this.chargingImproverImage = chargingImproverImage;
    this.chargingImproverImprover = chargingImproverImprover;
    this.chargingImproverLater = chargingImproverLater;
    this.chargingImproverProgressbar = chargingImproverProgressbar;
    this.chargingImproverSetting = chargingImproverSetting;
    this.chargingImproverText = chargingImproverText;
    this.lottieAnimLoading = lottieAnimLoading;
  }

  /**
   * getRoot narrows the interface's View return type to LinearLayout, so callers get the layout
   * type without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent passed, the root gets no layout parameters from a parent during inflation and
   * is left unattached.
   */
  @NonNull
  public static ActivityChargingImproverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChargingImproverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_charging_improver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChargingImproverBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Each lookup first sets id and then tests the result, so on a break id holds the id of the
    // view just found missing. For example, if only lottie_anim_loading is absent, the seven
    // earlier lookups succeed and the message names lottie_anim_loading.
    missingId: {
      id = R.id.charging_improver_app_icon;
      AppCompatImageView chargingImproverAppIcon = rootView.findViewById(id);
      if (chargingImproverAppIcon == null) {
        break missingId;
      }

      id = R.id.charging_improver_image;
      AppCompatImageView chargingImproverImage = rootView.findViewById(id);
      if (chargingImproverImage == null) {
        break missingId;
      }

      id = R.id.charging_improver_improver;
      Button chargingImproverImprover = rootView.findViewById(id);
      if (chargingImproverImprover == null) {
        break missingId;
      }

      id = R.id.charging_improver_later;
      TextView chargingImproverLater = rootView.findViewById(id);
      if (chargingImproverLater == null) {
        break missingId;
      }

      id = R.id.charging_improver_progressbar;
      MyProgressBar chargingImproverProgressbar = rootView.findViewById(id);
      if (chargingImproverProgressbar == null) {
        break missingId;
      }

      id = R.id.charging_improver_setting;
      AppCompatImageView chargingImproverSetting = rootView.findViewById(id);
      if (chargingImproverSetting == null) {
        break missingId;
      }

      id = R.id.charging_improver_text;
      TextView chargingImproverText = rootView.findViewById(id);
      if (chargingImproverText == null) {
        break missingId;
      }

      id = R.id.lottie_anim_loading;
      LoadingView lottieAnimLoading = rootView.findViewById(id);
      if (lottieAnimLoading == null) {
        break missingId;
      }

      return new ActivityChargingImproverBinding((LinearLayout) rootView,
          chargingImproverAppIcon, chargingImproverImage, chargingImproverImprover,
          chargingImproverLater, chargingImproverProgressbar, chargingImproverSetting,
          chargingImproverText, lottieAnimLoading);
    }
    // The message uses the resource name rather than the raw integer, so the failing layout entry
    // can be read directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
