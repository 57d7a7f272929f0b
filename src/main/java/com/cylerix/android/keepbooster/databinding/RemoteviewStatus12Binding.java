/*
 * Gives typed, non-null references to the views of the remoteview_status_12 layout: a LinearLayout
 * root and 24 child views held in final public fields. Either inflate method builds the tree from
 * that layout and passes its root to bind. A caller that already has an inflated root can call
 * bind directly. bind looks up every child by id in a fixed order and calls the private
 * constructor only when all are found, so an instance never holds a null view.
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

public final class RemoteviewStatus12Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind fills it with the same view it searched,
   * cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is final and assigned once in the constructor, so it points at the view
   * bind found for the whole life of this object.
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
   * Private, so bind is the only way to build an instance; it does no checks of its own and relies
   * on bind having already rejected every null view.
   */
  private RemoteviewStatus12Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivRamPercentage,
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
   * Returns the very object that was passed to bind, which the caller attaches or displays.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching, so the returned root has no parent
   * and no LayoutParams from one; the caller must place it.
   */
  @NonNull
  public static RemoteviewStatus12Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, so the inflater returns the layout's own root rather
   * than parent, while a non-null parent still supplies LayoutParams for it. When attachToParent
   * is true the root is added afterwards, so parent must not be null then or addView throws
   * NullPointerException.
   */
  @NonNull
  public static RemoteviewStatus12Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.remoteview_status_12, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attaching, so if a view is missing the exception is thrown while the
    // root already sits in parent.
    return bind(root);
  }

  /**
   * Fails fast on the first absent view. For example, a layout lacking both tvRamUnit and vRom
   * breaks out at tvRamUnit, the sixteenth of 24 checks, and vRom is never looked up.
   */
  @NonNull
  public static RemoteviewStatus12Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivRamPercentage;
      // findViewById also tests rootView itself, and the result is cast to the variable's type. A
      // view with this id but of another class therefore throws ClassCastException here instead of
      // taking the missing-id path.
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

      // Last of the 24 checks; getting past it means every local passed below holds a non-null
      // view.
      id = R.id.vSecurity;
      TextView vSecurity = rootView.findViewById(id);
      if (vSecurity == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root class throws
      // ClassCastException here even though all child lookups succeeded.
      return new RemoteviewStatus12Binding((LinearLayout) rootView, ivRamPercentage,
          ivRemoteBattery, noteBatteryAlertTv, noteBatteryItem, noteCpuItem, noteRamItem,
          noteRomAlertTv, noteRomItem, noteSecurityAlertTv, noteSecurityItem, noteTvCpu, tvCpuRed,
          tvCpuRedUnit, tvRamClean, tvRamPercentage, tvRamUnit, tvRemoteBattery, tvRomClean,
          tvSecurity, txvCpuIcon, vBattery, vCpu, vRom, vSecurity);
    }
    // Reached only through a break, so id still holds the resource id of the missing view.
    // getResourceName turns it into the package:type/entry form, for instance a name ending in
    // id/tvRamUnit, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so bind and both inflate methods declare no throws clause; no
    // binding is returned on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
