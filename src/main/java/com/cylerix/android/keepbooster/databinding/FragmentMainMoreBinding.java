/*
 * Binds the fragment_main_more layout: inflate creates the view tree and hands its root to bind,
 * which looks up each required child by ID and stops at the first missing one with a
 * NullPointerException naming it. The child with ID vg_vip_function is not stored as a view but
 * wrapped in its own LayoutMoreVipFunctionBinding, so its inner views are reached through that
 * nested binding. The root also fills the scrollView field.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.widget.BounceScrollView;

public final class FragmentMainMoreBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts it to BounceScrollView, so any other root type fails
   * with ClassCastException.
   */
  @NonNull
  private final BounceScrollView rootView;

  @NonNull
  public final TextView ivSetRed;

  @NonNull
  public final AppCompatImageView ivUpdateRedDot;

  @NonNull
  public final LinearLayout layoutFocusFb;

  @NonNull
  public final LinearLayout layoutJoinGroup;

  @NonNull
  public final LinearLayout layoutQuickboost;

  @NonNull
  public final LinearLayout layoutSetting;

  @NonNull
  public final LinearLayout layoutVirusProcessUpdate;

  @NonNull
  public final TextView rocket;

  @NonNull
  public final BounceScrollView scrollView;

  @NonNull
  public final SwitchCompat swBoost;

  /**
   * A nested binding rather than a view: the included view is bound by
   * LayoutMoreVipFunctionBinding.bind, and its views are reached through this object.
   */
  @NonNull
  public final LayoutMoreVipFunctionBinding vgVipFunction;

  /**
   * Private; bind is the only caller and passes only values it has checked to be non-null.
   */
  private FragmentMainMoreBinding(@NonNull BounceScrollView rootView, @NonNull TextView ivSetRed,
      @NonNull AppCompatImageView ivUpdateRedDot, @NonNull LinearLayout layoutFocusFb,
      @NonNull LinearLayout layoutJoinGroup, @NonNull LinearLayout layoutQuickboost,
      @NonNull LinearLayout layoutSetting, @NonNull LinearLayout layoutVirusProcessUpdate,
      @NonNull TextView rocket, @NonNull BounceScrollView scrollView, @NonNull SwitchCompat swBoost,
      @NonNull LayoutMoreVipFunctionBinding vgVipFunction) {
    this.rootView = rootView;
    this.ivSetRed = ivSetRed;
    this.ivUpdateRedDot = ivUpdateRedDot;
    this.layoutFocusFb = layoutFocusFb;
    this.layoutJoinGroup = layoutJoinGroup;
    this.layoutQuickboost = layoutQuickboost;
    this.layoutSetting = layoutSetting;
    this.layoutVirusProcessUpdate = layoutVirusProcessUpdate;
    this.rocket = rocket;
    this.scrollView = scrollView;
    this.swBoost = swBoost;
    this.vgVipFunction = vgVipFunction;
  }

  @Override
  @NonNull
  public BounceScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and attaches manually, so bind always receives the layout's own root; parent
   * must be non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentMainMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainMoreBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the ID that returned null; the first
    // missing view ends the bind.
    missingId: {
      id = R.id.iv_set_red;
      TextView ivSetRed = rootView.findViewById(R.id.iv_set_red);
      if (ivSetRed == null) {
        break missingId;
      }

      id = R.id.iv_update_red_dot;
      AppCompatImageView ivUpdateRedDot = rootView.findViewById(R.id.iv_update_red_dot);
      if (ivUpdateRedDot == null) {
        break missingId;
      }

      id = R.id.layout_focus_fb;
      LinearLayout layoutFocusFb = rootView.findViewById(R.id.layout_focus_fb);
      if (layoutFocusFb == null) {
        break missingId;
      }

      id = R.id.layout_join_group;
      LinearLayout layoutJoinGroup = rootView.findViewById(R.id.layout_join_group);
      if (layoutJoinGroup == null) {
        break missingId;
      }

      id = R.id.layout_quickboost;
      LinearLayout layoutQuickboost = rootView.findViewById(R.id.layout_quickboost);
      if (layoutQuickboost == null) {
        break missingId;
      }

      id = R.id.layout_setting;
      LinearLayout layoutSetting = rootView.findViewById(R.id.layout_setting);
      if (layoutSetting == null) {
        break missingId;
      }

      id = R.id.layout_virus_process_update;
      LinearLayout layoutVirusProcessUpdate = rootView.findViewById(R.id.layout_virus_process_update);
      if (layoutVirusProcessUpdate == null) {
        break missingId;
      }

      id = R.id.rocket;
      TextView rocket = rootView.findViewById(R.id.rocket);
      if (rocket == null) {
        break missingId;
      }

      // The root is cast only here, after the first eight lookups, so for a root of the wrong type
      // a missing earlier view is reported first; the scroll view is the root itself and is never
      // searched for, so it needs no null check.
      BounceScrollView scrollView = (BounceScrollView) rootView;

      id = R.id.sw_boost;
      SwitchCompat swBoost = rootView.findViewById(R.id.sw_boost);
      if (swBoost == null) {
        break missingId;
      }

      id = R.id.vg_vip_function;
      View vgVipFunction = rootView.findViewById(R.id.vg_vip_function);
      if (vgVipFunction == null) {
        break missingId;
      }
      // The raw included view is handed to the nested binding, which does its own lookups inside
      // it; only the nested binding is stored.
      LayoutMoreVipFunctionBinding binding = LayoutMoreVipFunctionBinding.bind(vgVipFunction);

      return new FragmentMainMoreBinding((BounceScrollView) rootView, ivSetRed, ivUpdateRedDot,
          layoutFocusFb, layoutJoinGroup, layoutQuickboost, layoutSetting,
          layoutVirusProcessUpdate, rocket, scrollView, swBoost, binding);
    }
    // Converts the recorded ID to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
