/*
 * Exposes a LinearLayout-rooted layout and four of its children through typed public fields.
 * inflate builds the tree and defers to bind. bind casts the root before any lookup, then checks
 * iv0, ly_switch_note, tv0 and vTop in order. At the first id that is absent it throws a
 * NullPointerException with that id's resource name. heardView and the private root refer to the
 * same LinearLayout.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class LayoutNotificationCleanKeyHintHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout heardView;

  @NonNull
  public final AppCompatImageView iv0;

  @NonNull
  public final RelativeLayout lySwitchNote;

  @NonNull
  public final TextView tv0;

  @NonNull
  public final View vTop;

  private LayoutNotificationCleanKeyHintHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout heardView, @NonNull AppCompatImageView iv0,
      @NonNull RelativeLayout lySwitchNote, @NonNull TextView tv0, @NonNull View vTop) {
    this.rootView = rootView;
    this.heardView = heardView;
    this.iv0 = iv0;
    this.lySwitchNote = lySwitchNote;
    this.tv0 = tv0;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationCleanKeyHintHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationCleanKeyHintHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means inflate returns the layout root itself, which bind casts to
    // LinearLayout, and a parent still contributes layout params.
    View root = inflater.inflate(R.layout.layout_notification_clean_key_hint_header, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationCleanKeyHintHeaderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      // The cast comes first, so a root that is not a LinearLayout throws ClassCastException
      // before any id is assigned or checked.
      LinearLayout heardView = (LinearLayout) rootView;

      id = R.id.iv0;
      AppCompatImageView iv0 = rootView.findViewById(id);
      if (iv0 == null) {
        break missingId;
      }

      id = R.id.ly_switch_note;
      // ly_switch_note must be a RelativeLayout here, and a view of another type with this id
      // throws ClassCastException from the generic lookup.
      RelativeLayout lySwitchNote = rootView.findViewById(id);
      if (lySwitchNote == null) {
        break missingId;
      }

      id = R.id.tv0;
      TextView tv0 = rootView.findViewById(id);
      if (tv0 == null) {
        break missingId;
      }

      id = R.id.vTop;
      // Declared as plain View, so any widget with this id passes, and only absence fails.
      View vTop = rootView.findViewById(id);
      if (vTop == null) {
        break missingId;
      }

      return new LayoutNotificationCleanKeyHintHeaderBinding((LinearLayout) rootView, heardView,
          iv0, lySwitchNote, tv0, vTop);
    }
    // Example: iv0 and ly_switch_note found but tv0 absent leaves id at R.id.tv0, so the message
    // names tv0 and vTop goes unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
