/*
 * Inflates the item_note_list_label layout and binds its LinearLayout root, a SwitchCompat, a
 * nested LinearLayout, a text view and a plain view into one object. Each inflate overload routes
 * through bind, which requires all four ids to resolve before building the binding and otherwise
 * throws a NullPointerException naming the first absent one.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ItemNoteListLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat cbApp;

  @NonNull
  public final LinearLayout llCb;

  @NonNull
  public final TextView tvLabel;

  /**
   * Typed as plain View, so any widget class under v_top satisfies the lookup; only its absence
   * makes bind fail.
   */
  @NonNull
  public final View vTop;

  private ItemNoteListLabelBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat cbApp,
      @NonNull LinearLayout llCb, @NonNull TextView tvLabel, @NonNull View vTop) {
    this.rootView = rootView;
    this.cbApp = cbApp;
    this.llCb = llCb;
    this.tvLabel = tvLabel;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoteListLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoteListLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_note_list_label, parent, false);
    // parent.addView runs only when attachToParent is true; passing null with true throws a
    // NullPointerException here before bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoteListLabelBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cb_app;
      SwitchCompat cbApp = rootView.findViewById(id);
      if (cbApp == null) {
        break missingId;
      }

      id = R.id.ll_cb;
      LinearLayout llCb = rootView.findViewById(id);
      if (llCb == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.v_top;
      View vTop = rootView.findViewById(id);
      if (vTop == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws a ClassCastException here even though all four
      // children were found.
      return new ItemNoteListLabelBinding((LinearLayout) rootView, cbApp, llCb, tvLabel, vTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
