/*
 * Binds the view_close_permission layout to typed references for its six named child views and its
 * ConstraintLayout root. Callers either inflate the layout through one of the two inflate
 * overloads, both of which end in bind, or pass an already inflated root straight to bind. bind
 * looks up each child by id in a fixed order. If one is absent, it throws a NullPointerException
 * that names that id, so it never returns a binding with null fields. The binding holds only final
 * references, so it stays tied to the view tree it was bound to.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ViewClosePermissionBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the incoming root to ConstraintLayout, so
   * a layout whose top view is another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnCloseGuide;

  @NonNull
  public final AppCompatCheckBox guideSwitch;

  @NonNull
  public final AppCompatImageView imgHand;

  @NonNull
  public final TextView tvPermissionName;

  @NonNull
  public final TextView tvTop;

  @NonNull
  public final ConstraintLayout vgShow;

  private ViewClosePermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnCloseGuide, @NonNull AppCompatCheckBox guideSwitch,
      @NonNull AppCompatImageView imgHand, @NonNull TextView tvPermissionName,
      @NonNull TextView tvTop, @NonNull ConstraintLayout vgShow) {
    this.rootView = rootView;
    this.btnCloseGuide = btnCloseGuide;
    this.guideSwitch = guideSwitch;
    this.imgHand = imgHand;
    this.tvPermissionName = tvPermissionName;
    this.tvTop = tvTop;
    this.vgShow = vgShow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewClosePermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a container
    // and comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewClosePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it. Attaching is left
    // to the explicit addView below, and when attachToParent is true the parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.view_close_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewClosePermissionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is overwritten before every lookup, so after a break it still holds the id that failed.
    // For example, with tv_top absent the first four lookups succeed, id ends as R.id.tv_top, and
    // the message names that entry.
    missingId: {
      id = R.id.btn_close_guide;
      AppCompatImageView btnCloseGuide = rootView.findViewById(id);
      if (btnCloseGuide == null) {
        break missingId;
      }

      id = R.id.guideSwitch;
      AppCompatCheckBox guideSwitch = rootView.findViewById(id);
      if (guideSwitch == null) {
        break missingId;
      }

      id = R.id.img_hand;
      AppCompatImageView imgHand = rootView.findViewById(id);
      if (imgHand == null) {
        break missingId;
      }

      id = R.id.tv_permission_name;
      TextView tvPermissionName = rootView.findViewById(id);
      if (tvPermissionName == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = rootView.findViewById(id);
      if (tvTop == null) {
        break missingId;
      }

      id = R.id.vg_show;
      ConstraintLayout vgShow = rootView.findViewById(id);
      if (vgShow == null) {
        break missingId;
      }

      return new ViewClosePermissionBinding((ConstraintLayout) rootView, btnCloseGuide,
          guideSwitch, imgHand, tvPermissionName, tvTop, vgShow);
    }
    // getResourceName turns the integer id into a package:type/entry string for the message, and
    // it throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
