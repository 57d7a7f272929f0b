/*
 * Binds a RelativeLayout-rooted header that shows a clear button, a total size, a heading text and
 * a selectable row with an icon, a name and a description, plus a LinearLayout list container.
 * Either inflate overload builds the tree and hands its root to bind. bind resolves nine child ids
 * one at a time and stops at the first one findViewById cannot resolve. rlClean is not looked up,
 * because it is the root itself, so it always matches getRoot.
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

public final class LayoutAppSpecialTopViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnClear;

  @NonNull
  public final TextView itemFileDesc;

  @NonNull
  public final AppCompatImageView itemFileIcon;

  @NonNull
  public final TextView itemFileName;

  @NonNull
  public final LinearLayout layoutUselessAppList;

  /**
   * rlClean aliases the root, so changing its visibility or padding affects the whole bound
   * layout.
   */
  @NonNull
  public final RelativeLayout rlClean;

  @NonNull
  public final TextView trashFileSize;

  @NonNull
  public final TextView tvTrashTop;

  @NonNull
  public final RelativeLayout uselessFileLayout;

  @NonNull
  public final AppCompatImageView uselessFileSelect;

  private LayoutAppSpecialTopViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnClear, @NonNull TextView itemFileDesc,
      @NonNull AppCompatImageView itemFileIcon, @NonNull TextView itemFileName,
      @NonNull LinearLayout layoutUselessAppList, @NonNull RelativeLayout rlClean,
      @NonNull TextView trashFileSize, @NonNull TextView tvTrashTop,
      @NonNull RelativeLayout uselessFileLayout, @NonNull AppCompatImageView uselessFileSelect) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.itemFileDesc = itemFileDesc;
    this.itemFileIcon = itemFileIcon;
    this.itemFileName = itemFileName;
    this.layoutUselessAppList = layoutUselessAppList;
    this.rlClean = rlClean;
    this.trashFileSize = trashFileSize;
    this.tvTrashTop = tvTrashTop;
    this.uselessFileLayout = uselessFileLayout;
    this.uselessFileSelect = uselessFileSelect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppSpecialTopViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is left detached and gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppSpecialTopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the RelativeLayout root itself, and adding it to
    // parent afterwards attaches it while bind still receives the right view. When attachToParent
    // is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_app_special_top_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppSpecialTopViewBinding bind(@NonNull View rootView) {
    // A missing view jumps out of the block with its id set for the error below.
    int id;
    missingId: {
      // Lookups run in field order. With every view present except useless_file_select, eight
      // lookups succeed, the last returns null, and the error names useless_file_select.
      id = R.id.btn_clear;
      TextView btnClear = rootView.findViewById(id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.item_file_desc;
      TextView itemFileDesc = rootView.findViewById(id);
      if (itemFileDesc == null) {
        break missingId;
      }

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

      id = R.id.layout_useless_app_list;
      LinearLayout layoutUselessAppList = rootView.findViewById(id);
      if (layoutUselessAppList == null) {
        break missingId;
      }

      // The cast sits between the layout_useless_app_list and trash_file_size lookups, so a root
      // that is not a RelativeLayout fails here with ClassCastException before the later ids are
      // checked.
      RelativeLayout rlClean = (RelativeLayout) rootView;

      id = R.id.trash_file_size;
      TextView trashFileSize = rootView.findViewById(id);
      if (trashFileSize == null) {
        break missingId;
      }

      id = R.id.tv_trash_top;
      TextView tvTrashTop = rootView.findViewById(id);
      if (tvTrashTop == null) {
        break missingId;
      }

      id = R.id.useless_file_layout;
      RelativeLayout uselessFileLayout = rootView.findViewById(id);
      if (uselessFileLayout == null) {
        break missingId;
      }

      id = R.id.useless_file_select;
      AppCompatImageView uselessFileSelect = rootView.findViewById(id);
      if (uselessFileSelect == null) {
        break missingId;
      }

      return new LayoutAppSpecialTopViewBinding((RelativeLayout) rootView, btnClear, itemFileDesc,
          itemFileIcon, itemFileName, layoutUselessAppList, rlClean, trashFileSize, tvTrashTop,
          uselessFileLayout, uselessFileSelect);
    }
    // The message joins a fixed prefix with the id's resource name, such as the name of
    // useless_file_select in the case traced above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
