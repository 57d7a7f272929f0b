/*
 * Binds the views of the trash screen's bottom bar to typed fields. Both inflate overloads build
 * the view tree from R.layout.layout_trash_bottom and pass its root to bind, which can also be
 * called directly on a tree that already exists. bind finds two guidelines and three text views
 * under that root and stores them in final fields, so the binding's references never change after
 * construction. getRoot returns the ConstraintLayout at the top of the tree.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class LayoutTrashBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline33;

  @NonNull
  public final Guideline guideline66;

  @NonNull
  public final AppCompatTextView tvDelete;

  @NonNull
  public final AppCompatTextView tvRecovery;

  @NonNull
  public final AppCompatTextView tvShare;

  private LayoutTrashBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline33, @NonNull Guideline guideline66,
      @NonNull AppCompatTextView tvDelete, @NonNull AppCompatTextView tvRecovery,
      @NonNull AppCompatTextView tvShare) {
    this.rootView = rootView;
    this.guideline33 = guideline33;
    this.guideline66 = guideline66;
    this.tvDelete = tvDelete;
    this.tvRecovery = tvRecovery;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTrashBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTrashBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which bind
    // needs; parent still supplies layout params. When attachToParent is true, parent must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_trash_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTrashBottomBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup breaks out while id still holds the ID being looked for. For example, if
    // tvRecovery is absent, the two guidelines and tvDelete are found, id is R.id.tvRecovery, and
    // the message ends in id/tvRecovery.
    missingId: {
      id = R.id.guideline33;
      Guideline guideline33 = rootView.findViewById(id);
      if (guideline33 == null) {
        break missingId;
      }

      id = R.id.guideline66;
      Guideline guideline66 = rootView.findViewById(id);
      if (guideline66 == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      AppCompatTextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvRecovery;
      AppCompatTextView tvRecovery = rootView.findViewById(id);
      if (tvRecovery == null) {
        break missingId;
      }

      id = R.id.tvShare;
      AppCompatTextView tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a ConstraintLayout.
      return new LayoutTrashBottomBinding((ConstraintLayout) rootView, guideline33, guideline66,
          tvDelete, tvRecovery, tvShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
