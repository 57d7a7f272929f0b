/*
 * Binds layout_main_top_rom, the same way as the RAM binding but with three child lookups for the
 * storage percentage views. The root ConstraintLayout is held both privately for getRoot and
 * publicly as vgRom. bind throws on the first missing id, and the inflate overloads build the tree
 * and delegate to bind.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.pelrivik.baseui.widget.SemiBoldTextView;
import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.ui.view.MainPercentView;

public final class LayoutMainTopRomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainPercentView percentViewRom;

  @NonNull
  public final SemiBoldTextView storagePercentage;

  @NonNull
  public final TextView storagePercentageDefault;

  /**
   * Refers to the root itself, so changes made through vgRom, such as visibility or padding, apply
   * to the whole inflated tree.
   */
  @NonNull
  public final ConstraintLayout vgRom;

  private LayoutMainTopRomBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainPercentView percentViewRom, @NonNull SemiBoldTextView storagePercentage,
      @NonNull TextView storagePercentageDefault, @NonNull ConstraintLayout vgRom) {
    this.rootView = rootView;
    this.percentViewRom = percentViewRom;
    this.storagePercentage = storagePercentage;
    this.storagePercentageDefault = storagePercentageDefault;
    this.vgRom = vgRom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainTopRomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainTopRomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only so LayoutParams can be built for the root; through inflate(inflater) it
    // is null and the root gets none.
    View root = inflater.inflate(R.layout.layout_main_top_rom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainTopRomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The order decides which id is reported when more than one is absent. With percentViewRom and
    // storagePercentage both missing, only percentViewRom is named.
    missingId: {
      id = R.id.percentViewRom;
      MainPercentView percentViewRom = rootView.findViewById(id);
      if (percentViewRom == null) {
        break missingId;
      }

      id = R.id.storagePercentage;
      SemiBoldTextView storagePercentage = rootView.findViewById(id);
      if (storagePercentage == null) {
        break missingId;
      }

      id = R.id.storagePercentageDefault;
      TextView storagePercentageDefault = rootView.findViewById(id);
      if (storagePercentageDefault == null) {
        break missingId;
      }

      ConstraintLayout vgRom = (ConstraintLayout) rootView;

      return new LayoutMainTopRomBinding((ConstraintLayout) rootView, percentViewRom,
          storagePercentage, storagePercentageDefault, vgRom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a binding with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
