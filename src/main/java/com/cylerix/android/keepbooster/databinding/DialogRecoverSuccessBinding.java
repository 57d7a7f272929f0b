/*
 * Binds the dialog_recover_success layout to typed fields for a confirm text, description and
 * title texts, and a content RelativeLayout under a RelativeLayout root. inflate builds the tree
 * and hands its root to bind. bind finds the four children in order and throws at the first
 * missing one, naming its resource; otherwise it returns the binding.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.acra.R;

public final class DialogRecoverSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView desc;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind after all four lookups have succeeded.
   */
  private DialogRecoverSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnConfirm, @NonNull TextView desc, @NonNull RelativeLayout rlContent,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.desc = desc;
    this.rlContent = rlContent;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecoverSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecoverSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; parent gives layout params only. attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_recover_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecoverSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // btnConfirm is bound through R.id.battery_estimate and desc through R.id.desc_5; these ids
      // must stay on those views in the layout.
      id = R.id.battery_estimate;
      TextView btnConfirm = rootView.findViewById(R.id.battery_estimate);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.desc_5;
      TextView desc = rootView.findViewById(R.id.desc_5);
      if (desc == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = rootView.findViewById(R.id.rl_content);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // The cast runs after every lookup; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new DialogRecoverSuccessBinding((RelativeLayout) rootView, btnConfirm, desc, rlContent,
          title);
    }
    // getResourceName turns the last id tried into its full resource name, so a missing title view
    // is reported by that id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
