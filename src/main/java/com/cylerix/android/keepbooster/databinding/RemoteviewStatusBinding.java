/*
 * Gives typed, non-null references to the views of the remoteview_status layout: a LinearLayout
 * root and 24 child views in final public fields. inflate builds the tree from that layout
 * resource and hands its root to bind. bind searches for each child by id in a fixed order. Only
 * when every search succeeds does it call the private constructor, so no field of a built instance
 * is null.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class RemoteviewStatusBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view bind searched, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view fields are final and set only in the constructor, so each keeps the view bind found
   * for as long as this object lives.
   */
  @NonNull
  public final ImageView ivRamPercentage;

  @NonNull
  public final ImageView ivRemoteBattery;

  @NonNull
  public final TextView noteBatteryAlertTv;

  @NonNull
  public final RelativeLayout noteBatteryItem;

  @NonNull
  public final RelativeLayout noteCpuItem;

  @NonNull
  public final RelativeLayout noteRamItem;

  @NonNull
  public final TextView noteRomAlertTv;

  @NonNull
  public final RelativeLayout noteRomItem;

  @NonNull
  public final TextView noteSecurityAlertTv;

  @NonNull
  public final RelativeLayout noteSecurityItem;

  @NonNull
  public final TextView noteTvCpu;

  @NonNull
  public final TextView tvCpuRed;

  @NonNull
  public final TextView tvCpuRedUnit;

  @NonNull
  public final TextView tvRamClean;

  @NonNull
  public final TextView tvRamPercentage;

  @NonNull
  public final TextView tvRamUnit;

  @NonNull
  public final TextView tvRemoteBattery;

  @NonNull
  public final TextView tvRomClean;

  @NonNull
  public final TextView tvSecurity;

  @NonNull
  public final ImageView txvCpuIcon;

  @NonNull
  public final TextView vBattery;

  @NonNull
  public final TextView vCpu;

  @NonNull
  public final TextView vRom;

  @NonNull
  public final TextView vSecurity;

  /**
   * Private so that instances come only from bind; it stores its arguments without checking them,
   * since bind has already rejected null views.
   */
  private RemoteviewStatusBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivRamPercentage,
      @NonNull ImageView ivRemoteBattery, @NonNull TextView noteBatteryAlertTv,
      @NonNull RelativeLayout noteBatteryItem, @NonNull RelativeLayout noteCpuItem,
      @NonNull RelativeLayout noteRamItem, @NonNull TextView noteRomAlertTv,
      @NonNull RelativeLayout noteRomItem, @NonNull TextView noteSecurityAlertTv,
      @NonNull RelativeLayout noteSecurityItem, @NonNull TextView noteTvCpu,
      @NonNull TextView tvCpuRed, @NonNull TextView tvCpuRedUnit, @NonNull TextView tvRamClean,
      @NonNull TextView tvRamPercentage, @NonNull TextView tvRamUnit,
      @NonNull TextView tvRemoteBattery, @NonNull TextView tvRomClean,
      @NonNull TextView tvSecurity, @NonNull ImageView txvCpuIcon, @NonNull TextView vBattery,
      @NonNull TextView vCpu, @NonNull TextView vRom, @NonNull TextView vSecurity) {
    this.rootView = rootView;
    this.ivRamPercentage = ivRamPercentage;
    this.ivRemoteBattery = ivRemoteBattery;
    this.noteBatteryAlertTv = noteBatteryAlertTv;
    this.noteBatteryItem = noteBatteryItem;
    this.noteCpuItem = noteCpuItem;
    this.noteRamItem = noteRamItem;
    this.noteRomAlertTv = noteRomAlertTv;
    this.noteRomItem = noteRomItem;
    this.noteSecurityAlertTv = noteSecurityAlertTv;
    this.noteSecurityItem = noteSecurityItem;
    this.noteTvCpu = noteTvCpu;
    this.tvCpuRed = tvCpuRed;
    this.tvCpuRedUnit = tvCpuRedUnit;
    this.tvRamClean = tvRamClean;
    this.tvRamPercentage = tvRamPercentage;
    this.tvRamUnit = tvRamUnit;
    this.tvRemoteBattery = tvRemoteBattery;
    this.tvRomClean = tvRomClean;
    this.tvSecurity = tvSecurity;
    this.txvCpuIcon = txvCpuIcon;
    this.vBattery = vBattery;
    this.vCpu = vCpu;
    this.vRom = vRom;
    this.vSecurity = vSecurity;
  }

  /**
   * Hands back the root given to bind, for the caller to attach or show.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument inflate with a null parent and no attaching; the root comes back
   * detached and without parent-derived LayoutParams.
   */
  @NonNull
  public static RemoteviewStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told never to attach, so it returns the layout's root, with parent used only
   * to build LayoutParams when it is non-null. Attaching, if asked for, is done by addView
   * afterwards and then needs a non-null parent, or a NullPointerException follows.
   */
  @NonNull
  public static RemoteviewStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.remoteview_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after the optional addView, so a bind failure leaves the root already added to parent.
    return bind(root);
  }

  /**
   * Stops at the first absent view. A layout lacking noteRomItem and tvSecurity, for example,
   * breaks out at noteRomItem, the eighth check, and tvSecurity is never searched for.
   */
  @NonNull
  public static RemoteviewStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivRamPercentage;
      // The lookup includes rootView itself, and assigning to a typed local casts the result. A
      // view carrying this id but of a different class throws ClassCastException rather than being
      // reported as missing.
      ImageView ivRamPercentage = rootView.findViewById(id);
      if (ivRamPercentage == null) {
        break missingId;
      }

      id = R.id.ivRemoteBattery;
      ImageView ivRemoteBattery = rootView.findViewById(id);
      if (ivRemoteBattery == null) {
        break missingId;
      }

      id = R.id.noteBatteryAlertTv;
      TextView noteBatteryAlertTv = rootView.findViewById(id);
      if (noteBatteryAlertTv == null) {
        break missingId;
      }

      id = R.id.noteBatteryItem;
      RelativeLayout noteBatteryItem = rootView.findViewById(id);
      if (noteBatteryItem == null) {
        break missingId;
      }

      id = R.id.noteCpuItem;
      RelativeLayout noteCpuItem = rootView.findViewById(id);
      if (noteCpuItem == null) {
        break missingId;
      }

      id = R.id.noteRamItem;
      RelativeLayout noteRamItem = rootView.findViewById(id);
      if (noteRamItem == null) {
        break missingId;
      }

      id = R.id.noteRomAlertTv;
      TextView noteRomAlertTv = rootView.findViewById(id);
      if (noteRomAlertTv == null) {
        break missingId;
      }

      id = R.id.noteRomItem;
      RelativeLayout noteRomItem = rootView.findViewById(id);
      if (noteRomItem == null) {
        break missingId;
      }

      id = R.id.noteSecurityAlertTv;
      TextView noteSecurityAlertTv = rootView.findViewById(id);
      if (noteSecurityAlertTv == null) {
        break missingId;
      }

      id = R.id.noteSecurityItem;
      RelativeLayout noteSecurityItem = rootView.findViewById(id);
      if (noteSecurityItem == null) {
        break missingId;
      }

      id = R.id.noteTvCpu;
      TextView noteTvCpu = rootView.findViewById(id);
      if (noteTvCpu == null) {
        break missingId;
      }

      id = R.id.tvCpuRed;
      TextView tvCpuRed = rootView.findViewById(id);
      if (tvCpuRed == null) {
        break missingId;
      }

      id = R.id.tvCpuRedUnit;
      TextView tvCpuRedUnit = rootView.findViewById(id);
      if (tvCpuRedUnit == null) {
        break missingId;
      }

      id = R.id.tvRamClean;
      TextView tvRamClean = rootView.findViewById(id);
      if (tvRamClean == null) {
        break missingId;
      }

      id = R.id.tvRamPercentage;
      TextView tvRamPercentage = rootView.findViewById(id);
      if (tvRamPercentage == null) {
        break missingId;
      }

      id = R.id.tvRamUnit;
      TextView tvRamUnit = rootView.findViewById(id);
      if (tvRamUnit == null) {
        break missingId;
      }

      id = R.id.tvRemoteBattery;
      TextView tvRemoteBattery = rootView.findViewById(id);
      if (tvRemoteBattery == null) {
        break missingId;
      }

      id = R.id.tvRomClean;
      TextView tvRomClean = rootView.findViewById(id);
      if (tvRomClean == null) {
        break missingId;
      }

      id = R.id.tvSecurity;
      TextView tvSecurity = rootView.findViewById(id);
      if (tvSecurity == null) {
        break missingId;
      }

      id = R.id.txvCpuIcon;
      ImageView txvCpuIcon = rootView.findViewById(id);
      if (txvCpuIcon == null) {
        break missingId;
      }

      id = R.id.vBattery;
      TextView vBattery = rootView.findViewById(id);
      if (vBattery == null) {
        break missingId;
      }

      id = R.id.vCpu;
      TextView vCpu = rootView.findViewById(id);
      if (vCpu == null) {
        break missingId;
      }

      id = R.id.vRom;
      TextView vRom = rootView.findViewById(id);
      if (vRom == null) {
        break missingId;
      }

      // Final check; once past it, all 24 locals are non-null.
      id = R.id.vSecurity;
      TextView vSecurity = rootView.findViewById(id);
      if (vSecurity == null) {
        break missingId;
      }

      // Casting assumes a LinearLayout root; a root of another class throws ClassCastException
      // even when every child was found.
      return new RemoteviewStatusBinding((LinearLayout) rootView, ivRamPercentage,
          ivRemoteBattery, noteBatteryAlertTv, noteBatteryItem, noteCpuItem, noteRamItem,
          noteRomAlertTv, noteRomItem, noteSecurityAlertTv, noteSecurityItem, noteTvCpu, tvCpuRed,
          tvCpuRedUnit, tvRamClean, tvRamPercentage, tvRamUnit, tvRemoteBattery, tvRomClean,
          tvSecurity, txvCpuIcon, vBattery, vCpu, vRom, vSecurity);
    }
    // Only a break reaches here, so id names the failed lookup; getResourceName yields its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need no throws clause; bind returns nothing on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
