/*
 * Wraps the dialog_install_layout layout, exposing an install text and a LinearLayout as typed
 * fields alongside the RelativeLayout root. inflate builds the tree and calls bind, which requires
 * both child IDs and throws, naming the first missing one.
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
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class DialogInstallLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnInstall;

  @NonNull
  public final LinearLayout ll;

  private DialogInstallLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnInstall,
      @NonNull LinearLayout ll) {
    this.rootView = rootView;
    this.btnInstall = btnInstall;
    this.ll = ll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInstallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInstallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. Adding to it happens below when attachToParent is
    // true, and then it needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_install_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInstallLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    // If btnInstall is absent, the break leaves id at R.id.btnInstall, so the message names it and
    // ll is never looked up.
    missingId: {
      id = R.id.btnInstall;
      TextView btnInstall = rootView.findViewById(id);
      if (btnInstall == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a RelativeLayout throws ClassCastException
      // only after both children were found.
      return new DialogInstallLayoutBinding((RelativeLayout) rootView, btnInstall, ll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
