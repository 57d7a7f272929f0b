/*
 * Inflates or wraps the view_vip_empty layout and keeps references to its restart button, content
 * text and icon. Both inflate overloads end in bind, which checks each required child by id and
 * throws with the resource name of the first one missing. rlRestart is not looked up: it is the
 * root itself, so the rlRestart field and getRoot return the same ConstraintLayout.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ViewVipEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnRestart;

  @NonNull
  public final ConstraintLayout rlRestart;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatImageView wifiIcon;

  private ViewVipEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnRestart,
      @NonNull ConstraintLayout rlRestart, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatImageView wifiIcon) {
    this.rootView = rootView;
    this.btnRestart = btnRestart;
    this.rlRestart = rlRestart;
    this.tvContent = tvContent;
    this.wifiIcon = wifiIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVipEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root view is returned detached and has no
    // container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVipEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching is done by hand afterwards. With
    // attachToParent true a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_vip_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVipEmptyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any null lookup jumps past the return to the error path, where id still names the view that
    // was missing.
    missingId: {
      id = R.id.btnRestart;
      TextView btnRestart = rootView.findViewById(id);
      if (btnRestart == null) {
        break missingId;
      }

      // This view cannot be missing because it is the root view cast to ConstraintLayout. A root
      // of any other type throws ClassCastException here, before tvContent is checked.
      ConstraintLayout rlRestart = (ConstraintLayout) rootView;

      id = R.id.tvContent;
      AppCompatTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.wifiIcon;
      AppCompatImageView wifiIcon = rootView.findViewById(id);
      if (wifiIcon == null) {
        break missingId;
      }

      return new ViewVipEmptyBinding((ConstraintLayout) rootView, btnRestart, rlRestart, tvContent,
          wifiIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
