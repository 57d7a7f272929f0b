/*
 * Maps a file-list child row, rooted in a RelativeLayout, to typed fields: two image views, three
 * text views and a LinearLayout that holds the title part. Callers inflate through either inflate
 * method, both of which end in bind, or call bind on a row they already have. bind searches the
 * root for six ids in a fixed order. It builds the holder only when every one is found, and
 * otherwise throws for the first missing id, so no holder ever carries a null field.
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

public final class ItemLargeFileListChildLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView itemFileIcon;

  @NonNull
  public final TextView itemFileName;

  @NonNull
  public final TextView itemFileSize;

  @NonNull
  public final LinearLayout itemFileTitle;

  @NonNull
  public final AppCompatImageView itemSelectMedia;

  @NonNull
  public final TextView tvAddiInfo;

  private ItemLargeFileListChildLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView itemFileIcon, @NonNull TextView itemFileName,
      @NonNull TextView itemFileSize, @NonNull LinearLayout itemFileTitle,
      @NonNull AppCompatImageView itemSelectMedia, @NonNull TextView tvAddiInfo) {
    this.rootView = rootView;
    this.itemFileIcon = itemFileIcon;
    this.itemFileName = itemFileName;
    this.itemFileSize = itemFileSize;
    this.itemFileTitle = itemFileTitle;
    this.itemSelectMedia = itemSelectMedia;
    this.tvAddiInfo = tvAddiInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLargeFileListChildLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLargeFileListChildLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent adds the row to parent after inflation instead of letting the inflater attach
    // it, so the value passed to bind is always the row root. A true flag with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.item_large_file_list_child_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLargeFileListChildLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's resource id.
    int id;
    missingId: {
      // The checks run icon, name, size, title, select marker, extra info. For example, a row
      // lacking item_file_size and tv_addi_info reports item_file_size, because the break stops
      // the scan there.
      id = R.id.item_file_icon;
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

      id = R.id.item_file_title;
      LinearLayout itemFileTitle = rootView.findViewById(id);
      if (itemFileTitle == null) {
        break missingId;
      }

      id = R.id.item_select_media;
      AppCompatImageView itemSelectMedia = rootView.findViewById(id);
      if (itemSelectMedia == null) {
        break missingId;
      }

      id = R.id.tv_addi_info;
      TextView tvAddiInfo = rootView.findViewById(id);
      if (tvAddiInfo == null) {
        break missingId;
      }

      // Constructor arguments follow the lookup order, and the root is cast only here. A root that
      // is not a RelativeLayout throws ClassCastException even when all six views were found.
      return new ItemLargeFileListChildLayoutBinding((RelativeLayout) rootView, itemFileIcon,
          itemFileName, itemFileSize, itemFileTitle, itemSelectMedia, tvAddiInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
