/*
 * Binds the view_accelerate_scanning layout, exposing nine children of its ConstraintLayout root:
 * a carousel, a nested ConstraintLayout, four image views and three text views, one of them a
 * SemiBoldTextView. inflate creates the layout and hands the root to bind. bind checks each
 * required child in a fixed order and constructs the binding only when all nine are present. The
 * public fields are final and set once in the private constructor, so a binding keeps pointing at
 * the views of the one tree it was built from.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.pelrivik.baseui.widget.SemiBoldTextView;
import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.ui.accelerate.AccelerateCarouselView;

public final class ViewAccelerateScanningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AccelerateCarouselView accelerateCarouselView;

  @NonNull
  public final ConstraintLayout clLineAndLight;

  @NonNull
  public final ImageView ivPhone1;

  @NonNull
  public final ImageView ivPhone2;

  @NonNull
  public final ImageView ivScanningLight;

  @NonNull
  public final ImageView ivScanningLine;

  @NonNull
  public final TextView tvBom;

  @NonNull
  public final TextView tvPercentage;

  @NonNull
  public final SemiBoldTextView tvRampercentageScan;

  /**
   * Private so that instances come only from bind, after every argument has been checked non-null.
   */
  private ViewAccelerateScanningBinding(@NonNull ConstraintLayout rootView,
      @NonNull AccelerateCarouselView accelerateCarouselView,
      @NonNull ConstraintLayout clLineAndLight, @NonNull ImageView ivPhone1,
      @NonNull ImageView ivPhone2, @NonNull ImageView ivScanningLight,
      @NonNull ImageView ivScanningLine, @NonNull TextView tvBom, @NonNull TextView tvPercentage,
      @NonNull SemiBoldTextView tvRampercentageScan) {
    this.rootView = rootView;
    this.accelerateCarouselView = accelerateCarouselView;
    this.clLineAndLight = clLineAndLight;
    this.ivPhone1 = ivPhone1;
    this.ivPhone2 = ivPhone2;
    this.ivScanningLight = ivScanningLight;
    this.ivScanningLine = ivScanningLine;
    this.tvBom = tvBom;
    this.tvPercentage = tvPercentage;
    this.tvRampercentageScan = tvRampercentageScan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAccelerateScanningBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates without a parent, so the root gets no layout parameters
    // from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAccelerateScanningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so inflate returns this layout's root rather than parent.
    // Attachment, when asked for, is the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_accelerate_scanning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAccelerateScanningBinding bind(@NonNull View rootView) {
    // A missing view breaks out to report its resource name.
    int id;
    missingId: {
      // This order decides which ID is reported: with the carousel present but clLineAndLight
      // absent, id is left at R.id.clLineAndLight and the exception names that resource.
      id = R.id.accelerateCarouselView;
      AccelerateCarouselView accelerateCarouselView = rootView.findViewById(id);
      if (accelerateCarouselView == null) {
        break missingId;
      }

      id = R.id.clLineAndLight;
      ConstraintLayout clLineAndLight = rootView.findViewById(id);
      if (clLineAndLight == null) {
        break missingId;
      }

      id = R.id.iv_phone1;
      ImageView ivPhone1 = rootView.findViewById(id);
      if (ivPhone1 == null) {
        break missingId;
      }

      id = R.id.iv_phone2;
      ImageView ivPhone2 = rootView.findViewById(id);
      if (ivPhone2 == null) {
        break missingId;
      }

      id = R.id.iv_scanning_light;
      ImageView ivScanningLight = rootView.findViewById(id);
      if (ivScanningLight == null) {
        break missingId;
      }

      id = R.id.iv_scanning_line;
      ImageView ivScanningLine = rootView.findViewById(id);
      if (ivScanningLine == null) {
        break missingId;
      }

      id = R.id.tv_bom;
      TextView tvBom = rootView.findViewById(id);
      if (tvBom == null) {
        break missingId;
      }

      id = R.id.tvPercentage;
      TextView tvPercentage = rootView.findViewById(id);
      if (tvPercentage == null) {
        break missingId;
      }

      id = R.id.tv_rampercentage_scan;
      // The declared type drives the generic findViewById, so a view with this ID that is not a
      // SemiBoldTextView fails with ClassCastException on assignment rather than breaking out.
      SemiBoldTextView tvRampercentageScan = rootView.findViewById(id);
      if (tvRampercentageScan == null) {
        break missingId;
      }

      return new ViewAccelerateScanningBinding((ConstraintLayout) rootView, accelerateCarouselView,
          clLineAndLight, ivPhone1, ivPhone2, ivScanningLight, ivScanningLine, tvBom, tvPercentage,
          tvRampercentageScan);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
