/*
 * Inflates the item_note_list_label_two layout and binds its RelativeLayout root, a SwitchCompat
 * and a text view into one object. The inflate overloads build the tree and pass it to bind, which
 * looks up cb_app then tv_label and either returns a binding holding both or throws naming the
 * first one absent.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ItemNoteListLabelTwoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwitchCompat cbApp;

  @NonNull
  public final TextView tvLabel;

  private ItemNoteListLabelTwoBinding(@NonNull RelativeLayout rootView,
      @NonNull SwitchCompat cbApp, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.cbApp = cbApp;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoteListLabelTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root carries no container layout params; it must be given
    // params before being added elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoteListLabelTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_note_list_label_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoteListLabelTwoBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cb_app;
      SwitchCompat cbApp = rootView.findViewById(id);
      if (cbApp == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      // The root cast expects a RelativeLayout; a different root type fails with a
      // ClassCastException instead of the missing-view message.
      return new ItemNoteListLabelTwoBinding((RelativeLayout) rootView, cbApp, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
