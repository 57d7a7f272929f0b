/*
 * Binds layout_main_top_ram. bind looks up four child views by id and stops at the first absent
 * one with a NullPointerException naming it; otherwise it stores them with the root in final
 * fields. The root ConstraintLayout is kept twice, as rootView for getRoot and as the public
 * vgRam, both referring to one object. The inflate overloads build the tree from the layout
 * resource and delegate to bind.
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

public final class LayoutMainTopRamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainPercentView percentViewRam;

  @NonNull
  public final TextView percentViewRamDefault;

  @NonNull
  public final SemiBoldTextView ramPercentage;

  @NonNull
  public final TextView ramPercentageDefault;

  /**
   * The same object as rootView, not a separate child, so it can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout vgRam;

  private LayoutMainTopRamBinding(@NonNull ConstraintLayout rootView,
      @NonNull MainPercentView percentViewRam, @NonNull TextView percentViewRamDefault,
      @NonNull SemiBoldTextView ramPercentage, @NonNull TextView ramPercentageDefault,
      @NonNull ConstraintLayout vgRam) {
    this.rootView = rootView;
    this.percentViewRam = percentViewRam;
    this.percentViewRamDefault = percentViewRamDefault;
    this.ramPercentage = ramPercentage;
    this.ramPercentageDefault = ramPercentageDefault;
    this.vgRam = vgRam;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainTopRamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainTopRamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so bind receives the inflated root even when
    // attachToParent is true. A true flag with a null parent fails there with
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_main_top_ram, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainTopRamBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.percentViewRam;
      MainPercentView percentViewRam = rootView.findViewById(id);
      if (percentViewRam == null) {
        break missingId;
      }

      id = R.id.percentViewRamDefault;
      TextView percentViewRamDefault = rootView.findViewById(id);
      if (percentViewRamDefault == null) {
        break missingId;
      }

      id = R.id.ramPercentage;
      SemiBoldTextView ramPercentage = rootView.findViewById(id);
      if (ramPercentage == null) {
        break missingId;
      }

      id = R.id.ramPercentageDefault;
      TextView ramPercentageDefault = rootView.findViewById(id);
      if (ramPercentageDefault == null) {
        break missingId;
      }

      // No lookup is made for vgRam because the layout's root fills that role; this cast and the
      // one passed as rootView succeed or fail together.
      ConstraintLayout vgRam = (ConstraintLayout) rootView;

      return new LayoutMainTopRamBinding((ConstraintLayout) rootView, percentViewRam,
          percentViewRamDefault, ramPercentage, ramPercentageDefault, vgRam);
    }
    // The message carries the resource name; if only ramPercentage is absent, it ends in
    // id/ramPercentage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
