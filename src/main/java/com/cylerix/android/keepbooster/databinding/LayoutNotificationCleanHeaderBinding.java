/*
 * Wraps a layout whose root is a FrameLayout, exposing the root and three children as typed public
 * fields. inflate builds the tree and calls bind. bind checks cb_notification, ly_switch_note and
 * note_title in that order and throws a NullPointerException naming the first one that is absent.
 * heardView is not looked up: it is the root cast to FrameLayout, so it is the same object getRoot
 * returns.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class LayoutNotificationCleanHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwitchCompat cbNotification;

  /**
   * Same object as the private root, so changes made through either reference affect one view.
   */
  @NonNull
  public final FrameLayout heardView;

  @NonNull
  public final LinearLayout lySwitchNote;

  @NonNull
  public final TextView noteTitle;

  private LayoutNotificationCleanHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull SwitchCompat cbNotification, @NonNull FrameLayout heardView,
      @NonNull LinearLayout lySwitchNote, @NonNull TextView noteTitle) {
    this.rootView = rootView;
    this.cbNotification = cbNotification;
    this.heardView = heardView;
    this.lySwitchNote = lySwitchNote;
    this.noteTitle = noteTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationCleanHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationCleanHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the result as the layout root for bind, and the parent is used only for layout
    // params.
    View root = inflater.inflate(R.layout.layout_notification_clean_header, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationCleanHeaderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.cb_notification;
      SwitchCompat cbNotification = rootView.findViewById(id);
      if (cbNotification == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after cb_notification has
      // already been found.
      FrameLayout heardView = (FrameLayout) rootView;

      id = R.id.ly_switch_note;
      LinearLayout lySwitchNote = rootView.findViewById(id);
      if (lySwitchNote == null) {
        break missingId;
      }

      id = R.id.note_title;
      TextView noteTitle = rootView.findViewById(id);
      if (noteTitle == null) {
        break missingId;
      }

      return new LayoutNotificationCleanHeaderBinding((FrameLayout) rootView, cbNotification,
          heardView, lySwitchNote, noteTitle);
    }
    // Example: cb_notification present but ly_switch_note absent leaves id at R.id.ly_switch_note,
    // so that name ends the message and note_title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
