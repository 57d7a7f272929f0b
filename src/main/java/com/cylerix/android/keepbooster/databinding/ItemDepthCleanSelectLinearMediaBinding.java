/*
 * Wraps the item_depth_clean_select_linear_media view tree, whose root is a LinearLayout. It
 * exposes a file icon, a file name, a file size, a selection icon and an app label as typed
 * fields. The inflate overloads build the tree and pass it to bind. bind resolves the five
 * children by ID in field order and throws on the first one that is missing.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ItemDepthCleanSelectLinearMediaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView itemFileIcon;

  @NonNull
  public final TextView itemFileName;

  @NonNull
  public final TextView itemFileSize;

  @NonNull
  public final AppCompatImageView itemSelectMedia;

  @NonNull
  public final TextView tvApp;

  private ItemDepthCleanSelectLinearMediaBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView itemFileIcon, @NonNull TextView itemFileName,
      @NonNull TextView itemFileSize, @NonNull AppCompatImageView itemSelectMedia,
      @NonNull TextView tvApp) {
    this.rootView = rootView;
    this.itemFileIcon = itemFileIcon;
    this.itemFileName = itemFileName;
    this.itemFileSize = itemFileSize;
    this.itemSelectMedia = itemSelectMedia;
    this.tvApp = tvApp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDepthCleanSelectLinearMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDepthCleanSelectLinearMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens only through addView below; a true attachToParent with a null parent
    // throws a NullPointerException there.
    View root = inflater.inflate(R.layout.item_depth_clean_select_linear_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDepthCleanSelectLinearMediaBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.item_file_icon;
      // This is checked first, so when several children are missing, the error names
      // item_file_icon before any later ID.
      AppCompatImageView itemFileIcon = rootView.findViewById(id);
      if (itemFileIcon == null) {
        break missingId;
      }

      id = R.id.item_file_name;
      TextView itemFileName = rootView.findViewById(id);
      if (itemFileName == null) {
        break missingId;
      }

      id = R.id.item_file_size;
      TextView itemFileSize = rootView.findViewById(id);
      if (itemFileSize == null) {
        break missingId;
      }

      id = R.id.item_select_media;
      // Must be an AppCompatImageView; a view of another class with this ID throws
      // ClassCastException on assignment.
      AppCompatImageView itemSelectMedia = rootView.findViewById(id);
      if (itemSelectMedia == null) {
        break missingId;
      }

      id = R.id.tv_app;
      TextView tvApp = rootView.findViewById(id);
      if (tvApp == null) {
        break missingId;
      }

      // Built only after all five lookups succeed; a root that is not a LinearLayout makes the
      // cast throw.
      return new ItemDepthCleanSelectLinearMediaBinding((LinearLayout) rootView, itemFileIcon,
          itemFileName, itemFileSize, itemSelectMedia, tvApp);
    }
    // For example, a layout that lacks only tv_app produces a message ending with id/tv_app.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
