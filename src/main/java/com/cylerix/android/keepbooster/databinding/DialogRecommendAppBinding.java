/*
 * Binds the dialog_recommend_app layout to typed fields: two images, nested RelativeLayouts, and
 * name, description and submit texts. inflate creates the tree and passes its root to bind. bind
 * resolves each child by id in a fixed order, throws with the first missing id's resource name,
 * and otherwise builds the binding around the RelativeLayout root.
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

public final class DialogRecommendAppBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivDel;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final RelativeLayout rlContent;

  /**
   * Same object as rootView; bind assigns the cast root here rather than looking a child up by id.
   */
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
    // Passing false means the inflater does not attach and parent only shapes layout params.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_recommend_app, parent, false);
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
      id = R.id.ivDel;
      AppCompatImageView ivDel = rootView.findViewById(R.id.ivDel);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = rootView.findViewById(R.id.iv_icon);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = rootView.findViewById(R.id.rl_content);
      if (rlContent == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, before rlTop and the
      // three text views are checked.
      RelativeLayout rlRecommendAppDialog = (RelativeLayout) rootView;

      // rlTop is found under R.id.privacy_policy_switch_textview and must be a RelativeLayout in
      // the layout, despite that id's name.
      id = R.id.privacy_policy_switch_textview;
      RelativeLayout rlTop = rootView.findViewById(R.id.privacy_policy_switch_textview);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(R.id.tv_desc);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(R.id.tvName);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(R.id.tv_submit);
      if (tvSubmit == null) {
        break missingId;
      }

      return new DialogRecommendAppBinding((RelativeLayout) rootView, ivDel, ivIcon, rlContent,
          rlRecommendAppDialog, rlTop, tvDesc, tvName, tvSubmit);
    }
    // The message names the id of the failed lookup; for example, if only tv_submit is absent, it
    // carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
