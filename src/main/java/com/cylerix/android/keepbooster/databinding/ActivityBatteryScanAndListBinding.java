/*
 * Binds the activity_battery_scan_and_list layout, the largest of these screens, to eighteen typed
 * fields plus the RelativeLayout root. The fields cover a header with a back icon, battery and CPU
 * readouts, a scan view, a found-amount summary, an app list with a choose checkbox, an accelerate
 * button in a frame, and an ad container. Both inflate overloads end in bind. bind checks
 * seventeen ids one after another and reuses the root for rlBatteryRoot, so one missing child
 * aborts the whole binding with an exception that names it.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.pelrivik.baseui.widget.CommonAdContainerView;
import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.widget.BatteryScanView;

public final class ActivityBatteryScanAndListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAccelerate;

  @NonNull
  public final AppCompatCheckBox cbChoose;

  @NonNull
  public final ConstraintLayout clFoundAmount;

  @NonNull
  public final FrameLayout flAccelerate;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayout llTopBg;

  /**
   * The layout must contain a CommonAdContainerView under ly_ad. bind fails if it is absent, just
   * as it does for any other child.
   */
  @NonNull
  public final CommonAdContainerView lyAd;

  @NonNull
  public final ProgressBar pbBattery;

  /**
   * Same instance as rootView and getRoot. bind obtains it by casting, not through an id lookup.
   */
  @NonNull
  public final RelativeLayout rlBatteryRoot;

  @NonNull
  public final RecyclerView rvApps;

  @NonNull
  public final TextView tvBatteryTime;

  @NonNull
  public final TextView tvCpuTemp;

  @NonNull
  public final TextView tvFoundAmount;

  @NonNull
  public final TextView tvFoundAmountDesc;

  /**
   * Typed as BatteryScanView. The view under vg_cpu_scan must be of that class, or its lookup
   * throws ClassCastException.
   */
  @NonNull
  public final BatteryScanView vgCpuScan;

  @NonNull
  public final RelativeLayout vgPercentResult;

  @NonNull
  public final LinearLayout vgStatus;

  /**
   * Takes nineteen arguments in field order. rootView and rlBatteryRoot arrive as the same object.
   */
  private ActivityBatteryScanAndListBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnAccelerate, @NonNull AppCompatCheckBox cbChoose,
      @NonNull ConstraintLayout clFoundAmount, @NonNull FrameLayout flAccelerate,
      @NonNull LinearLayout header, @NonNull AppCompatImageView ivBack,
      @NonNull LinearLayout llTopBg, @NonNull CommonAdContainerView lyAd,
      @NonNull ProgressBar pbBattery, @NonNull RelativeLayout rlBatteryRoot,
      @NonNull RecyclerView rvApps, @NonNull TextView tvBatteryTime, @NonNull TextView tvCpuTemp,
      @NonNull TextView tvFoundAmount, @NonNull TextView tvFoundAmountDesc,
      @NonNull BatteryScanView vgCpuScan, @NonNull RelativeLayout vgPercentResult,
      @NonNull LinearLayout vgStatus) {
    this.rootView = rootView;
    this.btnAccelerate = btnAccelerate;
    this.cbChoose = cbChoose;
    this.clFoundAmount = clFoundAmount;
    this.flAccelerate = flAccelerate;
    this.header = header;
    this.ivBack = ivBack;
    this.llTopBg = llTopBg;
    this.lyAd = lyAd;
    this.pbBattery = pbBattery;
    this.rlBatteryRoot = rlBatteryRoot;
    this.rvApps = rvApps;
    this.tvBatteryTime = tvBatteryTime;
    this.tvCpuTemp = tvCpuTemp;
    this.tvFoundAmount = tvFoundAmount;
    this.tvFoundAmountDesc = tvFoundAmountDesc;
    this.vgCpuScan = vgCpuScan;
    this.vgPercentResult = vgPercentResult;
    this.vgStatus = vgStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBatteryScanAndListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, which leaves the caller to place the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBatteryScanAndListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent contributes layout params only. The real
    // attachment is the explicit addView below.
    View root = inflater.inflate(R.layout.activity_battery_scan_and_list, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true. parent must then be non-null, or this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBatteryScanAndListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // id is updated before each search. After a break, id therefore names exactly the child that
    // was missing, and the children after it are never searched.
    missingId: {
      id = R.id.btn_accelerate;
      Button btnAccelerate = rootView.findViewById(id);
      if (btnAccelerate == null) {
        break missingId;
      }

      id = R.id.cb_choose;
      AppCompatCheckBox cbChoose = rootView.findViewById(id);
      if (cbChoose == null) {
        break missingId;
      }

      id = R.id.cl_found_amount;
      ConstraintLayout clFoundAmount = rootView.findViewById(id);
      if (clFoundAmount == null) {
        break missingId;
      }

      id = R.id.fl_accelerate;
      FrameLayout flAccelerate = rootView.findViewById(id);
      if (flAccelerate == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_top_bg;
      LinearLayout llTopBg = rootView.findViewById(id);
      if (llTopBg == null) {
        break missingId;
      }

      id = R.id.ly_ad;
      CommonAdContainerView lyAd = rootView.findViewById(id);
      if (lyAd == null) {
        break missingId;
      }

      id = R.id.pb_battery;
      ProgressBar pbBattery = rootView.findViewById(id);
      if (pbBattery == null) {
        break missingId;
      }

      // No lookup is done here, because the root itself serves as rlBatteryRoot. The cast throws
      // ClassCastException if the layout's root is not a RelativeLayout.
      RelativeLayout rlBatteryRoot = (RelativeLayout) rootView;

      id = R.id.rv_apps;
      RecyclerView rvApps = rootView.findViewById(id);
      if (rvApps == null) {
        break missingId;
      }

      id = R.id.tv_battery_time;
      TextView tvBatteryTime = rootView.findViewById(id);
      if (tvBatteryTime == null) {
        break missingId;
      }

      id = R.id.tv_cpu_temp;
      TextView tvCpuTemp = rootView.findViewById(id);
      if (tvCpuTemp == null) {
        break missingId;
      }

      id = R.id.tv_found_amount;
      TextView tvFoundAmount = rootView.findViewById(id);
      if (tvFoundAmount == null) {
        break missingId;
      }

      id = R.id.tv_found_amount_desc;
      TextView tvFoundAmountDesc = rootView.findViewById(id);
      if (tvFoundAmountDesc == null) {
        break missingId;
      }

      id = R.id.vg_cpu_scan;
      BatteryScanView vgCpuScan = rootView.findViewById(id);
      if (vgCpuScan == null) {
        break missingId;
      }

      id = R.id.vg_percent_result;
      RelativeLayout vgPercentResult = rootView.findViewById(id);
      if (vgPercentResult == null) {
        break missingId;
      }

      id = R.id.vg_status;
      LinearLayout vgStatus = rootView.findViewById(id);
      if (vgStatus == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups returned non-null views, so every field of the
      // new binding is set.
      return new ActivityBatteryScanAndListBinding((RelativeLayout) rootView, btnAccelerate,
          cbChoose, clFoundAmount, flAccelerate, header, ivBack, llTopBg, lyAd, pbBattery,
          rlBatteryRoot, rvApps, tvBatteryTime, tvCpuTemp, tvFoundAmount, tvFoundAmountDesc,
          vgCpuScan, vgPercentResult, vgStatus);
    }
    // Example: if every view up to tv_found_amount resolves and tv_found_amount_desc does not, id
    // is R.id.tv_found_amount_desc here. The resource name of that entry goes into the message,
    // and vg_cpu_scan, vg_percent_result and vg_status are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
