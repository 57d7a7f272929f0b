/*
 * Binds the view_app_special_clean_scan layout: an app icon image, a TrashScanView and an info
 * text under a RelativeLayout root, with rlScanBigFile aliasing that root. inflate builds the tree
 * and delegates to bind. bind resolves the three children by ID and throws a NullPointerException
 * with the resource name of the first one not found.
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

import com.android.pelrivik.baseui.widget.TrashScanView;
import com.cylerix.android.keepbooster.R;

public final class ViewAppSpecialCleanScanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView icApp;

  /**
   * Same object as rootView and getRoot, since bind fills it with the cast root instead of a
   * lookup.
   */
  @NonNull
  public final RelativeLayout rlScanBigFile;

  @NonNull
  public final TrashScanView trashScanView;

  @NonNull
  public final TextView tvInfo;

  private ViewAppSpecialCleanScanBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView icApp, @NonNull RelativeLayout rlScanBigFile,
      @NonNull TrashScanView trashScanView, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.icApp = icApp;
    this.rlScanBigFile = rlScanBigFile;
    this.trashScanView = trashScanView;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAppSpecialCleanScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAppSpecialCleanScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns this layout's root for bind; when attachToParent is true
    // the addView below requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_app_special_clean_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAppSpecialCleanScanBinding bind(@NonNull View rootView) {
    // A missing view breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.icApp;
      AppCompatImageView icApp = rootView.findViewById(id);
      if (icApp == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a RelativeLayout throws
      // ClassCastException after icApp is found but before trash_scan_view is checked.
      RelativeLayout rlScanBigFile = (RelativeLayout) rootView;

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

      return new ViewAppSpecialCleanScanBinding((RelativeLayout) rootView, icApp, rlScanBigFile,
          trashScanView, tvInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
