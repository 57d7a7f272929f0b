/*
 * Binds the dialog_trash_cleanram_guide layout to three looked-up children and the RelativeLayout
 * root, which is also exposed as vgWhole. bind finds item_guide_file_size, layout_guide_item and
 * view_top by ID and throws on the first one that is absent.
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
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class DialogTrashCleanramGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemGuideFileSize;

  @NonNull
  public final LinearLayout layoutGuideItem;

  @NonNull
  public final RelativeLayout vgWhole;

  /**
   * Typed as a plain View, so any view class with ID view_top is accepted without a cast failure.
   */
  @NonNull
  public final View viewTop;

  private DialogTrashCleanramGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemGuideFileSize, @NonNull LinearLayout layoutGuideItem,
      @NonNull RelativeLayout vgWhole, @NonNull View viewTop) {
    this.rootView = rootView;
    this.itemGuideFileSize = itemGuideFileSize;
    this.layoutGuideItem = layoutGuideItem;
    this.vgWhole = vgWhole;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTrashCleanramGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTrashCleanramGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root. If attachToParent is true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.dialog_trash_cleanram_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTrashCleanramGuideBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.item_guide_file_size;
      TextView itemGuideFileSize = rootView.findViewById(id);
      if (itemGuideFileSize == null) {
        break missingId;
      }

      id = R.id.layout_guide_item;
      LinearLayout layoutGuideItem = rootView.findViewById(id);
      if (layoutGuideItem == null) {
        break missingId;
      }

      // The root serves as vgWhole without a lookup, so it never changes id or triggers the
      // missing-view path.
      RelativeLayout vgWhole = (RelativeLayout) rootView;

      id = R.id.view_top;
      View viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      return new DialogTrashCleanramGuideBinding((RelativeLayout) rootView, itemGuideFileSize,
          layoutGuideItem, vgWhole, viewTop);
    }
    // For example, if only view_top is absent, the first two lookups pass, id is R.id.view_top,
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
