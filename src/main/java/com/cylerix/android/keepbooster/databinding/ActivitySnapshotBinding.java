/*
 * Binds the snapshot screen's header, on and off content panels, list and toggle to typed fields
 * on a RelativeLayout root. inflate builds the tree from R.layout.activity_snapshot and passes it
 * to bind, which can also be called on a tree that is already inflated. bind resolves ten IDs in a
 * fixed order and reuses the root as rlRootContent. It throws a NullPointerException naming the
 * first absent ID, so no field of a returned binding is null. getRoot and rlRootContent refer to
 * the same view.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ActivitySnapshotBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSetting;

  @NonNull
  public final TextView contentDesc;

  @NonNull
  public final RelativeLayout heardView;

  @NonNull
  public final AppCompatImageView ivStatus;

  @NonNull
  public final LinearLayout layoutContentOff;

  @NonNull
  public final LinearLayout layoutContentOn;

  /**
   * Not looked up by ID: bind assigns the root view here, so this is the same object that getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout rlRootContent;

  @NonNull
  public final AppCompatImageView snapshotIcon;

  /**
   * No adapter is attached here, so the list shows no items until the caller sets one.
   */
  @NonNull
  public final RecyclerView snapshotRecyclerview;

  @NonNull
  public final TextView snapshotTitle;

  /**
   * Typed as a CheckBox, so its checked state and change listener come from CompoundButton.
   */
  @NonNull
  public final CheckBox switchSnapshot;

  private ActivitySnapshotBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSetting,
      @NonNull TextView contentDesc, @NonNull RelativeLayout heardView,
      @NonNull AppCompatImageView ivStatus, @NonNull LinearLayout layoutContentOff,
      @NonNull LinearLayout layoutContentOn, @NonNull RelativeLayout rlRootContent,
      @NonNull AppCompatImageView snapshotIcon, @NonNull RecyclerView snapshotRecyclerview,
      @NonNull TextView snapshotTitle, @NonNull CheckBox switchSnapshot) {
    this.rootView = rootView;
    this.btnSetting = btnSetting;
    this.contentDesc = contentDesc;
    this.heardView = heardView;
    this.ivStatus = ivStatus;
    this.layoutContentOff = layoutContentOff;
    this.layoutContentOn = layoutContentOn;
    this.rlRootContent = rlRootContent;
    this.snapshotIcon = snapshotIcon;
    this.snapshotRecyclerview = snapshotRecyclerview;
    this.snapshotTitle = snapshotTitle;
    this.switchSnapshot = switchSnapshot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySnapshotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySnapshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the inflater returns this layout's root instead of the
    // parent. parent is still used for layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.activity_snapshot, parent, false);
    // A true attachToParent with a null parent fails with a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySnapshotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id first, so a break leaves the failing ID behind for the message below.
      // The order of the lookups decides which ID is reported when several are absent.
      id = R.id.btn_setting;
      Button btnSetting = rootView.findViewById(id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.contentDesc;
      TextView contentDesc = rootView.findViewById(id);
      if (contentDesc == null) {
        break missingId;
      }

      id = R.id.heardView;
      RelativeLayout heardView = rootView.findViewById(id);
      if (heardView == null) {
        break missingId;
      }

      id = R.id.iv_status;
      AppCompatImageView ivStatus = rootView.findViewById(id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.layout_content_off;
      LinearLayout layoutContentOff = rootView.findViewById(id);
      if (layoutContentOff == null) {
        break missingId;
      }

      id = R.id.layout_content_on;
      LinearLayout layoutContentOn = rootView.findViewById(id);
      if (layoutContentOn == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root. Otherwise a ClassCastException is thrown here
      // instead of the missing-ID error.
      RelativeLayout rlRootContent = (RelativeLayout) rootView;

      id = R.id.snapshot_icon;
      AppCompatImageView snapshotIcon = rootView.findViewById(id);
      if (snapshotIcon == null) {
        break missingId;
      }

      id = R.id.snapshot_recyclerview;
      RecyclerView snapshotRecyclerview = rootView.findViewById(id);
      if (snapshotRecyclerview == null) {
        break missingId;
      }

      id = R.id.snapshot_title;
      TextView snapshotTitle = rootView.findViewById(id);
      if (snapshotTitle == null) {
        break missingId;
      }

      id = R.id.switch_snapshot;
      CheckBox switchSnapshot = rootView.findViewById(id);
      if (switchSnapshot == null) {
        break missingId;
      }

      return new ActivitySnapshotBinding((RelativeLayout) rootView, btnSetting, contentDesc,
          heardView, ivStatus, layoutContentOff, layoutContentOn, rlRootContent, snapshotIcon,
          snapshotRecyclerview, snapshotTitle, switchSnapshot);
    }
    // Reached only through a break. For example, if btn_setting is absent, the message names
    // btn_setting even when switch_snapshot is missing too, because btn_setting is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
