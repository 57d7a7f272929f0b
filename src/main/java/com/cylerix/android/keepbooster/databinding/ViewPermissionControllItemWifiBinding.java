/*
 * Binds the view_permission_controll_item_wifi layout: a LinearLayout root with two wifi groups
 * and a title. Each group has an icon, a step icon, a LinearLayout, a text and a button text.
 * inflate builds the tree and passes it to bind, which searches for eleven views by id and
 * constructs the binding only when all of them are found. Otherwise it throws, naming the first
 * missing view. All fields are final and fixed after construction.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ViewPermissionControllItemWifiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivWifi1;

  @NonNull
  public final AppCompatImageView ivWifi1Step;

  @NonNull
  public final AppCompatImageView ivWifi2;

  @NonNull
  public final AppCompatImageView ivWifi2Step;

  /**
   * The root itself, held under this name as well as in rootView.
   */
  @NonNull
  public final LinearLayout llPermissionCard4;

  @NonNull
  public final LinearLayout llWifi1;

  @NonNull
  public final LinearLayout llWifi2;

  @NonNull
  public final TextView tvWifi1;

  @NonNull
  public final TextView tvWifi1Btn;

  @NonNull
  public final TextView tvWifi2;

  @NonNull
  public final TextView tvWifi2Btn;

  @NonNull
  public final TextView tvWifiTitle;

  private ViewPermissionControllItemWifiBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivWifi1, @NonNull AppCompatImageView ivWifi1Step,
      @NonNull AppCompatImageView ivWifi2, @NonNull AppCompatImageView ivWifi2Step,
      @NonNull LinearLayout llPermissionCard4, @NonNull LinearLayout llWifi1,
      @NonNull LinearLayout llWifi2, @NonNull TextView tvWifi1, @NonNull TextView tvWifi1Btn,
      @NonNull TextView tvWifi2, @NonNull TextView tvWifi2Btn, @NonNull TextView tvWifiTitle) {
    this.rootView = rootView;
    this.ivWifi1 = ivWifi1;
    this.ivWifi1Step = ivWifi1Step;
    this.ivWifi2 = ivWifi2;
    this.ivWifi2Step = ivWifi2Step;
    this.llPermissionCard4 = llPermissionCard4;
    this.llWifi1 = llWifi1;
    this.llWifi2 = llWifi2;
    this.tvWifi1 = tvWifi1;
    this.tvWifi1Btn = tvWifi1Btn;
    this.tvWifi2 = tvWifi2;
    this.tvWifi2Btn = tvWifi2Btn;
    this.tvWifiTitle = tvWifiTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPermissionControllItemWifiBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater uses parent only to build layout params; attaching is a separate addView that
   * runs only when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static ViewPermissionControllItemWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_permission_controll_item_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPermissionControllItemWifiBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the error can name the missing one.
    int id;
    // Lookups run in the declared order, and the first null leaves this block with id still set to
    // that view, so the message names it.
    missingId: {
      id = R.id.iv_wifi_1;
      AppCompatImageView ivWifi1 = rootView.findViewById(id);
      if (ivWifi1 == null) {
        break missingId;
      }

      id = R.id.iv_wifi_1_step;
      AppCompatImageView ivWifi1Step = rootView.findViewById(id);
      if (ivWifi1Step == null) {
        break missingId;
      }

      id = R.id.iv_wifi_2;
      AppCompatImageView ivWifi2 = rootView.findViewById(id);
      if (ivWifi2 == null) {
        break missingId;
      }

      id = R.id.iv_wifi_2_step;
      AppCompatImageView ivWifi2Step = rootView.findViewById(id);
      if (ivWifi2Step == null) {
        break missingId;
      }

      // The root is reused here without a lookup, so id is unchanged and no break is possible; a
      // root that is not a LinearLayout fails this cast with ClassCastException.
      LinearLayout llPermissionCard4 = (LinearLayout) rootView;

      id = R.id.ll_wifi_1;
      LinearLayout llWifi1 = rootView.findViewById(id);
      if (llWifi1 == null) {
        break missingId;
      }

      id = R.id.ll_wifi_2;
      LinearLayout llWifi2 = rootView.findViewById(id);
      if (llWifi2 == null) {
        break missingId;
      }

      id = R.id.tv_wifi_1;
      TextView tvWifi1 = rootView.findViewById(id);
      if (tvWifi1 == null) {
        break missingId;
      }

      id = R.id.tv_wifi_1_btn;
      TextView tvWifi1Btn = rootView.findViewById(id);
      if (tvWifi1Btn == null) {
        break missingId;
      }

      id = R.id.tv_wifi_2;
      TextView tvWifi2 = rootView.findViewById(id);
      if (tvWifi2 == null) {
        break missingId;
      }

      id = R.id.tv_wifi_2_btn;
      TextView tvWifi2Btn = rootView.findViewById(id);
      if (tvWifi2Btn == null) {
        break missingId;
      }

      id = R.id.tv_wifi_title;
      TextView tvWifiTitle = rootView.findViewById(id);
      if (tvWifiTitle == null) {
        break missingId;
      }

      // Reached only after all eleven lookups have succeeded.
      return new ViewPermissionControllItemWifiBinding((LinearLayout) rootView, ivWifi1,
          ivWifi1Step, ivWifi2, ivWifi2Step, llPermissionCard4, llWifi1, llWifi2, tvWifi1,
          tvWifi1Btn, tvWifi2, tvWifi2Btn, tvWifiTitle);
    }
    // getResourceName turns the int id into package:id/name form; for example, a missing
    // tv_wifi_2_btn gives a message ending in "id/tv_wifi_2_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
