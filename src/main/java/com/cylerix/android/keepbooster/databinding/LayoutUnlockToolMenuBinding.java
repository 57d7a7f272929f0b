/*
 * Binds the views of the unlock screen's toolbar menu to typed fields. The inflate overloads build
 * the tree from R.layout.layout_unlock_tool_menu and pass its root to bind. bind looks up three
 * image views by ID. The LinearLayout root itself serves as toolbarMenu, so toolbarMenu and
 * getRoot() return the same object.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class LayoutUnlockToolMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivAdIcon;

  @NonNull
  public final AppCompatImageView ivTheme;

  @NonNull
  public final AppCompatImageView moreMenu;

  /**
   * Holds the root view, not a child; changes made through this field also apply to getRoot().
   */
  @NonNull
  public final LinearLayout toolbarMenu;

  private LayoutUnlockToolMenuBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivAdIcon, @NonNull AppCompatImageView ivTheme,
      @NonNull AppCompatImageView moreMenu, @NonNull LinearLayout toolbarMenu) {
    this.rootView = rootView;
    this.ivAdIcon = ivAdIcon;
    this.ivTheme = ivTheme;
    this.moreMenu = moreMenu;
    this.toolbarMenu = toolbarMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUnlockToolMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUnlockToolMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root that bind expects. A true
    // attachToParent needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_unlock_tool_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUnlockToolMenuBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // If, for example, moreMenu is missing, the first two lookups succeed, id holds R.id.moreMenu
    // and the message names that ID.
    missingId: {
      id = R.id.ivAdIcon;
      AppCompatImageView ivAdIcon = rootView.findViewById(id);
      if (ivAdIcon == null) {
        break missingId;
      }

      id = R.id.ivTheme;
      AppCompatImageView ivTheme = rootView.findViewById(id);
      if (ivTheme == null) {
        break missingId;
      }

      id = R.id.moreMenu;
      AppCompatImageView moreMenu = rootView.findViewById(id);
      if (moreMenu == null) {
        break missingId;
      }

      // No lookup is needed because the root itself is the menu container; a root of another type
      // throws ClassCastException here.
      LinearLayout toolbarMenu = (LinearLayout) rootView;

      return new LayoutUnlockToolMenuBinding((LinearLayout) rootView, ivAdIcon, ivTheme, moreMenu,
          toolbarMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
