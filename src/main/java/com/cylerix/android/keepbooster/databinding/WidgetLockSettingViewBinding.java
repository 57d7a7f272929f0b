/*
 * Inflates or wraps the widget_lock_setting_view layout, whose RelativeLayout root holds an image
 * and a text view. inflate hands the new root to bind, which finds both children by id and either
 * returns the binding or throws naming the missing id.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class WidgetLockSettingViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView settingLockImg;

  @NonNull
  public final TextView settingLockText;

  private WidgetLockSettingViewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView settingLockImg, @NonNull TextView settingLockText) {
    this.rootView = rootView;
    this.settingLockImg = settingLockImg;
    this.settingLockText = settingLockText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLockSettingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLockSettingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching is done below. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.widget_lock_setting_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLockSettingViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // If setting_lock_img is absent, the block is left with id still set to it, so the message
    // names that view and setting_lock_text is never checked.
    missingId: {
      id = R.id.setting_lock_img;
      AppCompatImageView settingLockImg = rootView.findViewById(id);
      if (settingLockImg == null) {
        break missingId;
      }

      id = R.id.setting_lock_text;
      TextView settingLockText = rootView.findViewById(id);
      if (settingLockText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new WidgetLockSettingViewBinding((RelativeLayout) rootView, settingLockImg,
          settingLockText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
