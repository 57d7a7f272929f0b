/*
 * Binds the item_trash_select_view layout, a LinearLayout root holding file text fields, icons, a
 * row container, a nested RecyclerView and a separator. inflate creates the tree with optional
 * attachment and hands it to bind. bind runs nine id lookups in field order; the first null result
 * stops binding and raises a NullPointerException naming that id. When every lookup succeeds, the
 * private constructor stores the views in final public fields.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ItemTrashSelectViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; it comes from casting the view passed to bind, so that view must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemFileDesc;

  @NonNull
  public final AppCompatImageView itemFileIcon;

  @NonNull
  public final TextView itemFileName;

  @NonNull
  public final TextView itemFileSize;

  @NonNull
  public final AppCompatImageView itemSelectMedia;

  @NonNull
  public final RelativeLayout layoutItem;

  @NonNull
  public final AppCompatImageView moregarbageIcon;

  /**
   * Only the RecyclerView itself is bound; any adapter or layout manager it needs must be set by
   * the caller after binding.
   */
  @NonNull
  public final RecyclerView recyclerViewDetails;

  /**
   * Declared as a plain View, so whatever view type carries the separator id is accepted without a
   * cast.
   */
  @NonNull
  public final View separator;

  private ItemTrashSelectViewBinding(@NonNull LinearLayout rootView, @NonNull TextView itemFileDesc,
      @NonNull AppCompatImageView itemFileIcon, @NonNull TextView itemFileName,
      @NonNull TextView itemFileSize, @NonNull AppCompatImageView itemSelectMedia,
      @NonNull RelativeLayout layoutItem, @NonNull AppCompatImageView moregarbageIcon,
      @NonNull RecyclerView recyclerViewDetails, @NonNull View separator) {
    this.rootView = rootView;
    this.itemFileDesc = itemFileDesc;
    this.itemFileIcon = itemFileIcon;
    this.itemFileName = itemFileName;
    this.itemFileSize = itemFileSize;
    this.itemSelectMedia = itemSelectMedia;
    this.layoutItem = layoutItem;
    this.moregarbageIcon = moregarbageIcon;
    this.recyclerViewDetails = recyclerViewDetails;
    this.separator = separator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrashSelectViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrashSelectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent only for layout params, then added manually when
    // attachToParent is true; passing true with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.item_trash_select_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrashSelectViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // id always holds the id of the lookup last tried, so when a break happens the code after the
    // block knows which of the nine views was absent. For example, if only layoutItem is missing,
    // the five lookups before it succeed and the message names layoutItem.
    missingId: {
      id = R.id.itemFileDesc;
      TextView itemFileDesc = rootView.findViewById(id);
      if (itemFileDesc == null) {
        break missingId;
      }

      id = R.id.itemFileIcon;
      AppCompatImageView itemFileIcon = rootView.findViewById(id);
      if (itemFileIcon == null) {
        break missingId;
      }

      id = R.id.itemFileName;
      TextView itemFileName = rootView.findViewById(id);
      if (itemFileName == null) {
        break missingId;
      }

      id = R.id.itemFileSize;
      TextView itemFileSize = rootView.findViewById(id);
      if (itemFileSize == null) {
        break missingId;
      }

      id = R.id.itemSelectMedia;
      AppCompatImageView itemSelectMedia = rootView.findViewById(id);
      if (itemSelectMedia == null) {
        break missingId;
      }

      id = R.id.layoutItem;
      RelativeLayout layoutItem = rootView.findViewById(id);
      if (layoutItem == null) {
        break missingId;
      }

      id = R.id.moregarbageIcon;
      AppCompatImageView moregarbageIcon = rootView.findViewById(id);
      if (moregarbageIcon == null) {
        break missingId;
      }

      // The nested list is found by id like the plain views; it is still part of this item's tree,
      // so findViewById reaches it from the root.
      id = R.id.recyclerViewDetails;
      RecyclerView recyclerViewDetails = rootView.findViewById(id);
      if (recyclerViewDetails == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      // Every argument was checked for null above; only the root cast can still fail, with a
      // ClassCastException if the root is not a LinearLayout.
      return new ItemTrashSelectViewBinding((LinearLayout) rootView, itemFileDesc, itemFileIcon,
          itemFileName, itemFileSize, itemSelectMedia, layoutItem, moregarbageIcon,
          recyclerViewDetails, separator);
    }
    // getResourceName gives the full package:type/entry form of the id, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
