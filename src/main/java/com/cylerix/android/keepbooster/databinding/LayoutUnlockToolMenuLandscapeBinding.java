/*
 * Binds the views of the landscape variant of the unlock toolbar menu, inflated from
 * R.layout.layout_unlock_tool_menu_landscape. It looks up the same three IDs as the portrait
 * binding, ivAdIcon, ivTheme and moreMenu, and exposes the same field names. Code can therefore
 * treat the two orientations alike. bind reuses the LinearLayout root as toolbarMenu, so that
 * field and getRoot() refer to one view.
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

public final class LayoutUnlockToolMenuLandscapeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivAdIcon;

  @NonNull
  public final AppCompatImageView ivTheme;

  @NonNull
  public final AppCompatImageView moreMenu;

  /**
   * The same object as rootView, set in bind from the root rather than from a lookup.
   */
  @NonNull
  public final LinearLayout toolbarMenu;

  private LayoutUnlockToolMenuLandscapeBinding(@NonNull LinearLayout rootView,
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
  public static LayoutUnlockToolMenuLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUnlockToolMenuLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view the layout root rather than the parent.
    // Attachment happens afterwards only when attachToParent is true, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_unlock_tool_menu_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUnlockToolMenuLandscapeBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // A missing child leaves id at the ID that failed. For example, if ivTheme is absent, ivAdIcon
    // is found, id becomes R.id.ivTheme and the exception names it.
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

      // The root is cast rather than looked up, so a root that is not a LinearLayout throws
      // ClassCastException instead of the missing-view error.
      LinearLayout toolbarMenu = (LinearLayout) rootView;

      return new LayoutUnlockToolMenuLandscapeBinding((LinearLayout) rootView, ivAdIcon, ivTheme,
          moreMenu, toolbarMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
