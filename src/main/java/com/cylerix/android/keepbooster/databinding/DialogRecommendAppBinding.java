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

/**
 * Binds the recommend-app dialog; rlRecommendAppDialog and the root are the same RelativeLayout.
 */
public final class DialogRecommendAppBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivDel;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlRecommendAppDialog;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Private so instances come only from inflate or bind.
   */
  private DialogRecommendAppBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivDel, @NonNull AppCompatImageView ivIcon,
      @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rlRecommendAppDialog,
      @NonNull RelativeLayout rlTop, @NonNull TextView tvDesc, @NonNull TextView tvName,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.ivDel = ivDel;
    this.ivIcon = ivIcon;
    this.rlContent = rlContent;
    this.rlRecommendAppDialog = rlRecommendAppDialog;
    this.rlTop = rlTop;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecommendAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecommendAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; addView below does the attaching so bind gets the layout root.
    View root = inflater.inflate(2131558614, parent, false);
    // A null parent with attachToParent true throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecommendAppBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = 2131362724;
      AppCompatImageView ivDel = rootView.findViewById(2131362724);
      if (ivDel == null) {
        break missingId;
      }

      id = 2131362907;
      AppCompatImageView ivIcon = rootView.findViewById(2131362907);
      if (ivIcon == null) {
        break missingId;
      }

      id = 2131363483;
      RelativeLayout rlContent = rootView.findViewById(2131363483);
      if (rlContent == null) {
        break missingId;
      }

      // This is the root itself, so it needs no id lookup.
      RelativeLayout rlRecommendAppDialog = (RelativeLayout) rootView;

      id = 2131363513;
      RelativeLayout rlTop = rootView.findViewById(2131363513);
      if (rlTop == null) {
        break missingId;
      }

      id = 2131364682;
      TextView tvDesc = rootView.findViewById(2131364682);
      if (tvDesc == null) {
        break missingId;
      }

      id = 2131364329;
      TextView tvName = rootView.findViewById(2131364329);
      if (tvName == null) {
        break missingId;
      }

      id = 2131364407;
      TextView tvSubmit = rootView.findViewById(2131364407);
      if (tvSubmit == null) {
        break missingId;
      }

      return new DialogRecommendAppBinding((RelativeLayout) rootView, ivDel, ivIcon, rlContent,
          rlRecommendAppDialog, rlTop, tvDesc, tvName, tvSubmit);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
