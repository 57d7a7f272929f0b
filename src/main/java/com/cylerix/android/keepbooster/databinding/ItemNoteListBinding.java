/*
 * Inflates the item_note_list layout and binds its RelativeLayout root and nine child views, among
 * them a SwitchCompat, two image views, nested layouts and four text views, into one object. The
 * inflate overloads create the tree and hand it to bind, which checks each id in a fixed order and
 * stops at the first absent one. Because the constructor is private and reached only after all
 * nine checks pass, each public field of a returned binding refers to a view present in the tree.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ItemNoteListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView appIcon;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView bgNoteDark;

  @NonNull
  public final TextView bottomLine;

  @NonNull
  public final SwitchCompat cbApp;

  @NonNull
  public final AppCompatImageView ivHint;

  @NonNull
  public final LinearLayout layoutApp;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvAppHint;

  /**
   * Private so that bind is the only creator; a caller cannot build a binding with missing or
   * mismatched views.
   */
  private ItemNoteListBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView appIcon, @NonNull TextView appName,
      @NonNull TextView bgNoteDark, @NonNull TextView bottomLine, @NonNull SwitchCompat cbApp,
      @NonNull AppCompatImageView ivHint, @NonNull LinearLayout layoutApp,
      @NonNull RelativeLayout rlContent, @NonNull TextView tvAppHint) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.appName = appName;
    this.bgNoteDark = bgNoteDark;
    this.bottomLine = bottomLine;
    this.cbApp = cbApp;
    this.ivHint = ivHint;
    this.layoutApp = layoutApp;
    this.rlContent = rlContent;
    this.tvAppHint = tvAppHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_note_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoteListBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order, app_icon first and tv_app_hint last; if, say, cb_app is
    // absent, the three views already found are discarded and the error names cb_app even when
    // later ids are absent too.
    missingId: {
      id = R.id.app_icon;
      AppCompatImageView appIcon = rootView.findViewById(id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = rootView.findViewById(id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.bg_note_dark;
      TextView bgNoteDark = rootView.findViewById(id);
      if (bgNoteDark == null) {
        break missingId;
      }

      id = R.id.bottom_line;
      TextView bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.cb_app;
      // The SwitchCompat type is enforced only by the implicit cast at this assignment; a
      // different widget under cb_app throws a ClassCastException rather than taking the
      // missing-id path.
      SwitchCompat cbApp = rootView.findViewById(id);
      if (cbApp == null) {
        break missingId;
      }

      id = R.id.iv_hint;
      AppCompatImageView ivHint = rootView.findViewById(id);
      if (ivHint == null) {
        break missingId;
      }

      id = R.id.layout_app;
      LinearLayout layoutApp = rootView.findViewById(id);
      if (layoutApp == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tv_app_hint;
      TextView tvAppHint = rootView.findViewById(id);
      if (tvAppHint == null) {
        break missingId;
      }

      // The cast of rootView to RelativeLayout is the only check on the root's type; a layout with
      // another root class fails here after all children have been found.
      return new ItemNoteListBinding((RelativeLayout) rootView, appIcon, appName, bgNoteDark,
          bottomLine, cbApp, ivHint, layoutApp, rlContent, tvAppHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
