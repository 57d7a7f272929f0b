/*
 * Handles a click on one row of the image-clean list, and mode picks the action. Mode 1 flips a
 * single image's selection. Mode 0 flips a time header's selection, and setGroupChecked spreads it
 * to the header's group. The adapter, item and holder are held as Object and cast to the
 * ImageListActivity types only on click. After each toggle the owning activity's clean button is
 * refreshed and the adapter is told which rows to redraw.
 */
package com.cylerix.android.keepbooster.ui.imageclean;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrivik.android.base.utils.ClickUtils;

public final class ImageItemClickListener implements View.OnClickListener {
   // 0 toggles a header with its group, 1 toggles a single image
   public final int mode;
   public final Object adapter;
   public final Object holder;
   public final Object item;

   public ImageItemClickListener(int mode, Object adapter, Object item, Object holder) {
      this.mode = mode;
      this.adapter = adapter;
      this.item = item;
      this.holder = holder;
   }

   @Override
   public final void onClick(View view) {
      int mode = this.mode;
      if (mode != 0) {
         if (mode != 1) {
            throw null;
         }
         if (!ClickUtils.isFastDoubleClick()) {
            ImageListActivity.SelectableItem selectable = (ImageListActivity.ImageItem) this.item;
            selectable.setSelected(!selectable.isSelected());
            // The holder's adapter position is read at click time rather than bind time, so it
            // matches where the row is now. setChildChecked returns the position of the row's
            // header, and both that header and the clicked row are redrawn below.
            int headerPosition = ImageListActivity.setChildChecked(((ImageListActivity.ImageListItemContext) this.adapter).activity, ((BaseViewHolder) this.holder).getAdapterPosition(), ((ImageListActivity.ImageItem) this.item).isSelected());
            ImageListActivity.refreshCleanButton(((ImageListActivity.ImageListItemContext) this.adapter).activity);
            ((ImageListActivity.ImageListItemContext) this.adapter).notifyItemChanged(headerPosition);
            ((ImageListActivity.ImageListItemContext) this.adapter).notifyItemChanged(((BaseViewHolder) this.holder).getAdapterPosition());
         }
         return;
      }
      if (!ClickUtils.isFastDoubleClick()) {
         ImageListActivity.SelectableItem header = (ImageListActivity.TimeHeaderItem) this.item;
         header.setSelected(!header.isSelected());
         ImageListActivity.setGroupChecked(((ImageListActivity.ImageListItemContext) this.adapter).activity, ((BaseViewHolder) this.holder).getAdapterPosition(), ((ImageListActivity.TimeHeaderItem) this.item).isSelected());
         ((ImageListActivity.ImageListItemContext) this.adapter).notifyDataSetChanged();
         ImageListActivity.refreshCleanButton(((ImageListActivity.ImageListItemContext) this.adapter).activity);
      }

   }
}
