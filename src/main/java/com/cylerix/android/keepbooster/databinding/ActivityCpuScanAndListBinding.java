/*
 * Binds the CPU scan and list layout, rooted in a RelativeLayout, to a holder with final fields
 * for ten children. They are an accelerate button, the scan view, a RecyclerView, five text views,
 * a plain background View and a result LinearLayout. inflate builds the tree from its resource and
 * hands the root to bind. bind resolves the children in declared order, then either returns the
 * filled holder or throws a NullPointerException naming the first id it could not find.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.ui.cpu.CpuScanView;

public final class ActivityCpuScanAndListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAccelerate;

  @NonNull
  public final CpuScanView cpuScanView;

  @NonNull
  public final RecyclerView rvApps;

  @NonNull
  public final TextView tvTemp;

  @NonNull
  public final TextView tvTopDefault;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalDefault;

  @NonNull
  public final TextView tvUnit;

  /**
   * vBg is typed as a plain View, so its lookup accepts any view class under that id and cannot
   * fail on type.
   */
  @NonNull
  public final View vBg;

  @NonNull
  public final LinearLayout vgResult;

  private ActivityCpuScanAndListBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnAccelerate, @NonNull CpuScanView cpuScanView,
      @NonNull RecyclerView rvApps, @NonNull TextView tvTemp, @NonNull TextView tvTopDefault,
      @NonNull TextView tvTotal, @NonNull TextView tvTotalDefault, @NonNull TextView tvUnit,
      @NonNull View vBg, @NonNull LinearLayout vgResult) {
    this.rootView = rootView;
    this.btnAccelerate = btnAccelerate;
    this.cpuScanView = cpuScanView;
    this.rvApps = rvApps;
    this.tvTemp = tvTemp;
    this.tvTopDefault = tvTopDefault;
    this.tvTotal = tvTotal;
    this.tvTotalDefault = tvTotalDefault;
    this.tvUnit = tvUnit;
    this.vBg = vBg;
    this.vgResult = vgResult;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent passed, the root has no parent layout parameters and stays unattached; the
   * caller decides where it goes.
   */
  @NonNull
  public static ActivityCpuScanAndListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCpuScanAndListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cpu_scan_and_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCpuScanAndListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // The ten checks run in order, and only the first failure is seen. For example, if
    // tv_total_default and v_bg are both missing, the chain stops at tv_total_default. Only after
    // that one is restored does a second bind report v_bg.
    missingId: {
      id = R.id.btn_accelerate;
      Button btnAccelerate = rootView.findViewById(id);
      if (btnAccelerate == null) {
        break missingId;
      }

      id = R.id.cpu_scan_view;
      CpuScanView cpuScanView = rootView.findViewById(id);
      if (cpuScanView == null) {
        break missingId;
      }

      id = R.id.rv_apps;
      RecyclerView rvApps = rootView.findViewById(id);
      if (rvApps == null) {
        break missingId;
      }

      id = R.id.tv_temp;
      TextView tvTemp = rootView.findViewById(id);
      if (tvTemp == null) {
        break missingId;
      }

      id = R.id.tv_top_default;
      TextView tvTopDefault = rootView.findViewById(id);
      if (tvTopDefault == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_total_default;
      TextView tvTotalDefault = rootView.findViewById(id);
      if (tvTotalDefault == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = rootView.findViewById(id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = rootView.findViewById(id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.vg_result;
      LinearLayout vgResult = rootView.findViewById(id);
      if (vgResult == null) {
        break missingId;
      }

      return new ActivityCpuScanAndListBinding((RelativeLayout) rootView, btnAccelerate,
          cpuScanView, rvApps, tvTemp, tvTopDefault, tvTotal, tvTotalDefault, tvUnit, vBg,
          vgResult);
    }
    // Resolving the id to its resource name makes the message identify the layout entry instead of
    // an integer, for example a name ending in id/vg_result.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
