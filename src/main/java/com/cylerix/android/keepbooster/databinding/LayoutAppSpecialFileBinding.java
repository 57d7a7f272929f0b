/*
 * Gives typed access to a RelativeLayout-rooted file row that has a clear button, an icon, a top
 * bar and three text views. Callers get an instance from either inflate overload or by calling
 * bind on an existing view, and every path ends in bind. bind resolves each child by id in a fixed
 * order and throws at the first one that is absent. rlFileLayout and getRoot return the same root
 * object.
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

public final class LayoutAppSpecialFileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnTypeFileClear;

  @NonNull
  public final AppCompatImageView ivFile;

  @NonNull
  public final RelativeLayout rlFileLayout;

  @NonNull
  public final RelativeLayout rlFileTop;

  @NonNull
  public final TextView tvFileDesc;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvFileTitle;

  private LayoutAppSpecialFileBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnTypeFileClear, @NonNull AppCompatImageView ivFile,
      @NonNull RelativeLayout rlFileLayout, @NonNull RelativeLayout rlFileTop,
      @NonNull TextView tvFileDesc, @NonNull TextView tvFileSize, @NonNull TextView tvFileTitle) {
    this.rootView = rootView;
    this.btnTypeFileClear = btnTypeFileClear;
    this.ivFile = ivFile;
    this.rlFileLayout = rlFileLayout;
    this.rlFileTop = rlFileTop;
    this.tvFileDesc = tvFileDesc;
    this.tvFileSize = tvFileSize;
    this.tvFileTitle = tvFileTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppSpecialFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppSpecialFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root instead of the parent, which bind
    // needs for its cast; the manual addView then does the attaching.
    View root = inflater.inflate(R.layout.layout_app_special_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppSpecialFileBinding bind(@NonNull View rootView) {
    // A missing view jumps out of the block with its id set for the error below.
    int id;
    missingId: {
      // Ids are checked in declaration order. If tv_file_desc were absent, the three earlier
      // lookups would succeed and id would be left at R.id.tv_file_desc, so the message names that
      // id and no later one.
      id = R.id.btn_type_file_clear;
      TextView btnTypeFileClear = rootView.findViewById(id);
      if (btnTypeFileClear == null) {
        break missingId;
      }

      id = R.id.iv_file;
      AppCompatImageView ivFile = rootView.findViewById(id);
      if (ivFile == null) {
        break missingId;
      }

      // rlFileLayout is the root cast, not found by id, so it can never be missing, only of the
      // wrong type.
      RelativeLayout rlFileLayout = (RelativeLayout) rootView;

      id = R.id.rl_file_top;
      RelativeLayout rlFileTop = rootView.findViewById(id);
      if (rlFileTop == null) {
        break missingId;
      }

      id = R.id.tv_file_desc;
      TextView tvFileDesc = rootView.findViewById(id);
      if (tvFileDesc == null) {
        break missingId;
      }

      id = R.id.tv_file_size;
      TextView tvFileSize = rootView.findViewById(id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tv_file_title;
      TextView tvFileTitle = rootView.findViewById(id);
      if (tvFileTitle == null) {
        break missingId;
      }

      return new LayoutAppSpecialFileBinding((RelativeLayout) rootView, btnTypeFileClear, ivFile,
          rlFileLayout, rlFileTop, tvFileDesc, tvFileSize, tvFileTitle);
    }
    // The numeric id is turned into its resource name so the message shows the layout's id name
    // instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
