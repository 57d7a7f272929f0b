/*
 * Binds the view_app_special_arrange_scan_ani layout, whose root is a RelativeLayout, to typed
 * fields for its image, layout and text children and a TrashScanView. inflate produces the tree
 * and passes its root to bind. bind resolves each child by ID in declaration order and either
 * returns a fully populated binding or throws naming the first ID that had no view. layoutAniMain
 * is not a separate child but the root itself, so it and getRoot refer to one object.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.android.pelrivik.baseui.widget.TrashScanView;
import com.cylerix.android.keepbooster.R;

public final class ViewAppSpecialArrangeScanAniBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivFile;

  @NonNull
  public final AppCompatImageView ivFolder;

  @NonNull
  public final RelativeLayout layoutAniMain;

  @NonNull
  public final LinearLayout layoutInfo;

  /**
   * Looked up with an ID from the androidx.constraintlayout R class rather than the app's own R,
   * so the layout must give this TextView that library ID or bind throws.
   */
  @NonNull
  public final TextView percent;

  @NonNull
  public final TrashScanView trashScanView;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvPercentage;

  @NonNull
  public final RelativeLayout vgPercent;

  /**
   * Private, so a binding exists only after bind has supplied all ten fields besides the root.
   */
  private ViewAppSpecialArrangeScanAniBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivFile, @NonNull AppCompatImageView ivFolder,
      @NonNull RelativeLayout layoutAniMain, @NonNull LinearLayout layoutInfo,
      @NonNull TextView percent, @NonNull TrashScanView trashScanView, @NonNull TextView tvInfo,
      @NonNull TextView tvLoading, @NonNull TextView tvPercentage,
      @NonNull RelativeLayout vgPercent) {
    this.rootView = rootView;
    this.ivFile = ivFile;
    this.ivFolder = ivFolder;
    this.layoutAniMain = layoutAniMain;
    this.layoutInfo = layoutInfo;
    this.percent = percent;
    this.trashScanView = trashScanView;
    this.tvInfo = tvInfo;
    this.tvLoading = tvLoading;
    this.tvPercentage = tvPercentage;
    this.vgPercent = vgPercent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAppSpecialArrangeScanAniBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAppSpecialArrangeScanAniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_app_special_arrange_scan_ani, parent, false);
    // When attachToParent is true, parent must be non-null since addView is called on it. inflate
    // above never attaches, so its return value is this layout's root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAppSpecialArrangeScanAniBinding bind(@NonNull View rootView) {
    // A missing view breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.iv_file;
      AppCompatImageView ivFile = rootView.findViewById(id);
      if (ivFile == null) {
        break missingId;
      }

      id = R.id.iv_folder;
      AppCompatImageView ivFolder = rootView.findViewById(id);
      if (ivFolder == null) {
        break missingId;
      }

      // Needs no lookup or null check: the root is cast directly, and a root that is not a
      // RelativeLayout throws ClassCastException before the remaining checks run.
      RelativeLayout layoutAniMain = (RelativeLayout) rootView;

      // If iv_file and iv_folder are found but layout_info is not, id holds R.id.layout_info when
      // the break lands below, so the message names layout_info.
      id = R.id.layout_info;
      LinearLayout layoutInfo = rootView.findViewById(id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = androidx.constraintlayout.widget.R.id.percent;
      TextView percent = rootView.findViewById(id);
      if (percent == null) {
        break missingId;
      }

      id = R.id.trash_scan_view;
      TrashScanView trashScanView = rootView.findViewById(id);
      if (trashScanView == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = rootView.findViewById(id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tvPercentage;
      TextView tvPercentage = rootView.findViewById(id);
      if (tvPercentage == null) {
        break missingId;
      }

      id = R.id.vg_percent;
      RelativeLayout vgPercent = rootView.findViewById(id);
      if (vgPercent == null) {
        break missingId;
      }

      return new ViewAppSpecialArrangeScanAniBinding((RelativeLayout) rootView, ivFile, ivFolder,
          layoutAniMain, layoutInfo, percent, trashScanView, tvInfo, tvLoading, tvPercentage,
          vgPercent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
