/*
 * Binds the big-file layout: a ConstraintLayout root, which doubles as clScanBigFile, holding a
 * scan animation view and a description text. inflate builds R.layout.view_big_file and passes the
 * root to bind. bind casts the root first, then resolves the two children in order, and throws on
 * the first one missing.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.ui.largefile.BigFileScanAnimView;

public final class ViewBigFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root view itself, not a separate child.
   */
  @NonNull
  public final ConstraintLayout clScanBigFile;

  @NonNull
  public final BigFileScanAnimView lottieScan;

  @NonNull
  public final TextView tvDesc;

  private ViewBigFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clScanBigFile, @NonNull BigFileScanAnimView lottieScan,
      @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.clScanBigFile = clScanBigFile;
    this.lottieScan = lottieScan;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBigFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBigFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Not attaching here guarantees that bind sees the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.view_big_file, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBigFileBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    ConstraintLayout clScanBigFile = (ConstraintLayout) rootView;

    int id;
    // Two lookups are made in order; if both children are absent, only lottieScan is named.
    missingId: {
      id = R.id.lottieScan;
      BigFileScanAnimView lottieScan = rootView.findViewById(id);
      if (lottieScan == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      // The root is passed both as rootView and as clScanBigFile.
      return new ViewBigFileBinding((ConstraintLayout) rootView, clScanBigFile, lottieScan, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
