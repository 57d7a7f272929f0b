/*
 * Inflates the item_note_res layout and binds its RelativeLayout root and seven further views into
 * one object. Six of them come from id lookups, while lyNoteItemRoot is the root itself. bind
 * checks the ids in a fixed order, throws a NullPointerException naming the first absent one, and
 * constructs the binding only when all are found.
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

public final class ItemNoteResBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView appIcon;

  @NonNull
  public final TextView appTitle;

  @NonNull
  public final LinearLayout lyContent;

  @NonNull
  public final RelativeLayout lyNoteItem;

  /**
   * Refers to the same object as rootView, so changes made through this field and through getRoot
   * affect one view.
   */
  @NonNull
  public final RelativeLayout lyNoteItemRoot;

  @NonNull
  public final TextView noteContent;

  @NonNull
  public final TextView noteTime;

  private ItemNoteResBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView appIcon, @NonNull TextView appTitle,
      @NonNull LinearLayout lyContent, @NonNull RelativeLayout lyNoteItem,
      @NonNull RelativeLayout lyNoteItemRoot, @NonNull TextView noteContent,
      @NonNull TextView noteTime) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.appTitle = appTitle;
    this.lyContent = lyContent;
    this.lyNoteItem = lyNoteItem;
    this.lyNoteItemRoot = lyNoteItemRoot;
    this.noteContent = noteContent;
    this.noteTime = noteTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoteResBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoteResBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_note_res, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoteResBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // If ly_content is missing, app_icon and app_title have already been found but are dropped,
    // and the error names ly_content.
    missingId: {
      id = R.id.app_icon;
      AppCompatImageView appIcon = rootView.findViewById(id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.app_title;
      TextView appTitle = rootView.findViewById(id);
      if (appTitle == null) {
        break missingId;
      }

      id = R.id.ly_content;
      LinearLayout lyContent = rootView.findViewById(id);
      if (lyContent == null) {
        break missingId;
      }

      id = R.id.ly_note_item;
      RelativeLayout lyNoteItem = rootView.findViewById(id);
      if (lyNoteItem == null) {
        break missingId;
      }

      // Not looked up by id, so it can never take the missing-id path; the cast to RelativeLayout
      // is its only check and throws a ClassCastException for another root type.
      RelativeLayout lyNoteItemRoot = (RelativeLayout) rootView;

      id = R.id.note_content;
      TextView noteContent = rootView.findViewById(id);
      if (noteContent == null) {
        break missingId;
      }

      id = R.id.note_time;
      TextView noteTime = rootView.findViewById(id);
      if (noteTime == null) {
        break missingId;
      }

      return new ItemNoteResBinding((RelativeLayout) rootView, appIcon, appTitle, lyContent,
          lyNoteItem, lyNoteItemRoot, noteContent, noteTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
