/*
 * Binds the activity_battery_detail_ad layout, whose root is a NestedScrollView, to typed fields:
 * an animated result icon, two LinearLayouts and a result text. Callers inflate the layout or hand
 * an existing root to bind. bind resolves the children in a fixed order and builds the binding
 * only when all of them are present. The root is stored twice, as rootView and as
 * svBatteryDetailAdBg.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.android.pelrivik.baseui.widget.CleanResultAnimView;
import com.cylerix.android.keepbooster.R;

public final class ActivityBatteryDetailAdBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CleanResultAnimView cleanIcon;

  @NonNull
  public final LinearLayout llRoot;

  /**
   * Refers to the root scroll view, the same instance that getRoot returns.
   */
  @NonNull
  public final NestedScrollView svBatteryDetailAdBg;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final LinearLayout vgResult;

  private ActivityBatteryDetailAdBinding(@NonNull NestedScrollView rootView,
      @NonNull CleanResultAnimView cleanIcon, @NonNull LinearLayout llRoot,
      @NonNull NestedScrollView svBatteryDetailAdBg, @NonNull TextView tvResult,
      @NonNull LinearLayout vgResult) {
    this.rootView = rootView;
    this.cleanIcon = cleanIcon;
    this.llRoot = llRoot;
    this.svBatteryDetailAdBg = svBatteryDetailAdBg;
    this.tvResult = tvResult;
    this.vgResult = vgResult;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBatteryDetailAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBatteryDetailAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_battery_detail_ad, parent, false);
    // attachToParent true with a null parent fails here on addView, so callers that attach must
    // pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBatteryDetailAdBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.clean_icon;
      // The view found under clean_icon must be a CleanResultAnimView. A view of another class
      // throws ClassCastException instead of breaking out.
      CleanResultAnimView cleanIcon = rootView.findViewById(id);
      if (cleanIcon == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = rootView.findViewById(id);
      if (llRoot == null) {
        break missingId;
      }

      // Taken from the root without a lookup. No id is recorded for it, so it cannot trigger the
      // missing-view path.
      NestedScrollView svBatteryDetailAdBg = (NestedScrollView) rootView;

      id = R.id.tv_result;
      TextView tvResult = rootView.findViewById(id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.vg_result;
      LinearLayout vgResult = rootView.findViewById(id);
      if (vgResult == null) {
        break missingId;
      }

      return new ActivityBatteryDetailAdBinding((NestedScrollView) rootView, cleanIcon, llRoot,
          svBatteryDetailAdBg, tvResult, vgResult);
    }
    // getResourceName turns the numeric id left in id into its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
