/*
 * Binds the battery-scan animation layout, whose root is a LinearLayout, to final typed fields.
 * inflate builds the view from R.layout.view_battery_scan_ani, optionally adds it to a parent and
 * then delegates to bind. bind casts the root, which serves both as rootView and as layoutAniMain.
 * It then looks up nine descendants in a fixed order and stops at the first one that is absent.
 * Some fields use app-specific view classes, so both the IDs and the view types in the layout must
 * match for binding to succeed.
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

import com.android.pelrivik.baseui.widget.SemiBoldTextView;
import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.widget.BatteryScanAnimView;

public final class ViewBatteryScanAniBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutAniMain;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final BatteryScanAnimView lottieScan;

  @NonNull
  public final RelativeLayout lyLoadingAd;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final SemiBoldTextView tvPercent;

  @NonNull
  public final TextView tvPercentage;

  @NonNull
  public final TextView tvScanIng;

  @NonNull
  public final RelativeLayout vgPercent;

  private ViewBatteryScanAniBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutAniMain, @NonNull LinearLayout layoutInfo,
      @NonNull BatteryScanAnimView lottieScan, @NonNull RelativeLayout lyLoadingAd,
      @NonNull TextView tvInfo, @NonNull TextView tvLoading, @NonNull SemiBoldTextView tvPercent,
      @NonNull TextView tvPercentage, @NonNull TextView tvScanIng,
      @NonNull RelativeLayout vgPercent) {
    this.rootView = rootView;
    this.layoutAniMain = layoutAniMain;
    this.layoutInfo = layoutInfo;
    this.lottieScan = lottieScan;
    this.lyLoadingAd = lyLoadingAd;
    this.tvInfo = tvInfo;
    this.tvLoading = tvLoading;
    this.tvPercent = tvPercent;
    this.tvPercentage = tvPercentage;
    this.tvScanIng = tvScanIng;
    this.vgPercent = vgPercent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBatteryScanAniBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBatteryScanAniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflating without attaching keeps the returned View as the layout root, which bind needs in
    // order to cast and search it.
    View root = inflater.inflate(R.layout.view_battery_scan_ani, parent, false);
    // A true attachToRoot requires a non-null parent, which receives the view through addView.
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBatteryScanAniBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    LinearLayout layoutAniMain = (LinearLayout) rootView;

    int id;
    // The lookups run in a fixed order, and the message names only the first missing ID. For
    // example, if both tvInfo and vgPercent are absent, the exception names tvInfo, and vgPercent
    // is never checked.
    missingId: {
      id = R.id.layoutInfo;
      LinearLayout layoutInfo = rootView.findViewById(id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.lottieScan;
      // findViewById is generic, so a view of another class at this ID throws ClassCastException
      // instead of taking the missing-view path; the same holds for tvPercent below.
      BatteryScanAnimView lottieScan = rootView.findViewById(id);
      if (lottieScan == null) {
        break missingId;
      }

      id = R.id.lyLoadingAd;
      RelativeLayout lyLoadingAd = rootView.findViewById(id);
      if (lyLoadingAd == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      TextView tvLoading = rootView.findViewById(id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tvPercent;
      SemiBoldTextView tvPercent = rootView.findViewById(id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tvPercentage;
      TextView tvPercentage = rootView.findViewById(id);
      if (tvPercentage == null) {
        break missingId;
      }

      id = R.id.tvScanIng;
      TextView tvScanIng = rootView.findViewById(id);
      if (tvScanIng == null) {
        break missingId;
      }

      id = R.id.vgPercent;
      RelativeLayout vgPercent = rootView.findViewById(id);
      if (vgPercent == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as layoutAniMain.
      return new ViewBatteryScanAniBinding((LinearLayout) rootView, layoutAniMain, layoutInfo,
          lottieScan, lyLoadingAd, tvInfo, tvLoading, tvPercent, tvPercentage, tvScanIng,
          vgPercent);
    }
    // Only a break reaches this point, so id holds the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
