/*
 * Binds the voice section layout, with an icon and a top bar, to typed fields. inflate creates the
 * tree from layout_app_special_voice and passes the root to bind. bind resolves every required
 * child by id in a set order and passes them to the private constructor. Both rootView and
 * rlVoiceLayout hold the same root object.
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

public final class LayoutAppSpecialVoiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnTypeVoiceClear;

  @NonNull
  public final AppCompatImageView ivVoice;

  @NonNull
  public final RelativeLayout rlVoiceLayout;

  @NonNull
  public final RelativeLayout rlVoiceTop;

  @NonNull
  public final TextView tvVoiceDesc;

  @NonNull
  public final TextView tvVoiceSize;

  @NonNull
  public final TextView tvVoiceTitle;

  private LayoutAppSpecialVoiceBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnTypeVoiceClear, @NonNull AppCompatImageView ivVoice,
      @NonNull RelativeLayout rlVoiceLayout, @NonNull RelativeLayout rlVoiceTop,
      @NonNull TextView tvVoiceDesc, @NonNull TextView tvVoiceSize,
      @NonNull TextView tvVoiceTitle) {
    this.rootView = rootView;
    this.btnTypeVoiceClear = btnTypeVoiceClear;
    this.ivVoice = ivVoice;
    this.rlVoiceLayout = rlVoiceLayout;
    this.rlVoiceTop = rlVoiceTop;
    this.tvVoiceDesc = tvVoiceDesc;
    this.tvVoiceSize = tvVoiceSize;
    this.tvVoiceTitle = tvVoiceTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppSpecialVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates without a container, so the result is detached and its
    // root XML layout attributes get no parent to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppSpecialVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only shapes the layout params; the
    // manual addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_app_special_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppSpecialVoiceBinding bind(@NonNull View rootView) {
    // id holds the view id last looked up, so the error below can name the missing view.
    int id;
    // Each failed lookup breaks out of this block with id still set to the view that was not
    // found. For example, if only tv_voice_size is missing, the four earlier checks pass and the
    // message names tv_voice_size.
    missingId: {
      id = R.id.btn_type_voice_clear;
      TextView btnTypeVoiceClear = rootView.findViewById(id);
      if (btnTypeVoiceClear == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      AppCompatImageView ivVoice = rootView.findViewById(id);
      if (ivVoice == null) {
        break missingId;
      }

      // The layout's own root is used as rlVoiceLayout without any lookup. The cast fails with
      // ClassCastException before rl_voice_top is checked if the root is some other type.
      RelativeLayout rlVoiceLayout = (RelativeLayout) rootView;

      id = R.id.rl_voice_top;
      RelativeLayout rlVoiceTop = rootView.findViewById(id);
      if (rlVoiceTop == null) {
        break missingId;
      }

      id = R.id.tv_voice_desc;
      TextView tvVoiceDesc = rootView.findViewById(id);
      if (tvVoiceDesc == null) {
        break missingId;
      }

      id = R.id.tv_voice_size;
      TextView tvVoiceSize = rootView.findViewById(id);
      if (tvVoiceSize == null) {
        break missingId;
      }

      id = R.id.tv_voice_title;
      TextView tvVoiceTitle = rootView.findViewById(id);
      if (tvVoiceTitle == null) {
        break missingId;
      }

      return new LayoutAppSpecialVoiceBinding((RelativeLayout) rootView, btnTypeVoiceClear, ivVoice,
          rlVoiceLayout, rlVoiceTop, tvVoiceDesc, tvVoiceSize, tvVoiceTitle);
    }
    // Only the break path reaches this point, because a successful bind returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
