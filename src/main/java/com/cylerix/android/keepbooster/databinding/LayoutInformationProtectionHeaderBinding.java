/*
 * Wraps the information-protection header layout, whose root is a LinearLayout, and holds its
 * notification switch, switch row and title text. Either inflate overload builds the tree and
 * passes it to bind. bind checks each required child in turn and throws NullPointerException
 * naming the first id not found.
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

public final class LayoutInformationProtectionHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat cbNotification;

  /**
   * Not a separate child: bind fills it with the root, so it equals getRoot().
   */
  @NonNull
  public final LinearLayout heardView;

  @NonNull
  public final LinearLayout lySwitchNote;

  @NonNull
  public final TextView noteTitle;

  private LayoutInformationProtectionHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat cbNotification, @NonNull LinearLayout heardView,
      @NonNull LinearLayout lySwitchNote, @NonNull TextView noteTitle) {
    this.rootView = rootView;
    this.cbNotification = cbNotification;
    this.heardView = heardView;
    this.lySwitchNote = lySwitchNote;
    this.noteTitle = noteTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInformationProtectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInformationProtectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that attachment stays under the attachToParent flag; when that
    // flag is true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_information_protection_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInformationProtectionHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      // The resource id is R.id.cb_notification while the field is cbNotification; a change to
      // either must keep this lookup matched to the layout.
      id = R.id.cb_notification;
      SwitchCompat cbNotification = rootView.findViewById(id);
      if (cbNotification == null) {
        break missingId;
      }

      // Taken from the root by cast; a root that is not a LinearLayout fails with
      // ClassCastException, not the missing-view message.
      LinearLayout heardView = (LinearLayout) rootView;

      id = R.id.lySwitchNote;
      LinearLayout lySwitchNote = rootView.findViewById(id);
      if (lySwitchNote == null) {
        break missingId;
      }

      id = R.id.noteTitle;
      TextView noteTitle = rootView.findViewById(id);
      if (noteTitle == null) {
        break missingId;
      }

      return new LayoutInformationProtectionHeaderBinding((LinearLayout) rootView, cbNotification,
          heardView, lySwitchNote, noteTitle);
    }
    // id is left at the failed lookup. For example, if lySwitchNote is absent, its resource name
    // is reported and noteTitle is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
