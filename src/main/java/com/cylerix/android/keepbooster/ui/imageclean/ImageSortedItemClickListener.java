/*
 * Click handler for rows of the sorted image list, where mode chooses the action. Mode 1 toggles
 * one image and mode 0 toggles a time header together with its group through setGroupChecked. The
 * stored adapter, item and holder are plain Objects, cast to the ImageListSortedActivity types
 * when the click arrives. After the toggle, the activity's clean button is refreshed and the
 * changed rows are redrawn.
 */
package com.cylerix.android.keepbooster.ui.imageclean;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrivik.android.base.utils.ClickUtils;

public final class ImageSortedItemClickListener implements View.OnClickListener {
   // 0 toggles a header with its group, 1 toggles a single image
   public final int mode;
   public final Object adapter;
   public final Object holder;
   public final Object item;

   public ImageSortedItemClickListener(int mode, Object adapter, Object item, Object holder) {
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
            ImageListSortedActivity.SelectableItem selectable = (ImageListSortedActivity.ImageItem) this.item;
            selectable.setSelected(!selectable.isSelected());
            // The position comes from the holder at click time, so it stays right after earlier
            // inserts or removals. The returned header position lets the header row be redrawn
            // along with the clicked image, because its state may follow the child's.
            int headerPosition = ImageListSortedActivity.setChildChecked(((ImageListSortedActivity.ImageAdapter) this.adapter).activity, ((BaseViewHolder) this.holder).getAdapterPosition(), ((ImageListSortedActivity.ImageItem) this.item).isSelected());
            ImageListSortedActivity.refreshCleanButton(((ImageListSortedActivity.ImageAdapter) this.adapter).activity);
            ((ImageListSortedActivity.ImageAdapter) this.adapter).notifyItemChanged(headerPosition);
            ((ImageListSortedActivity.ImageAdapter) this.adapter).notifyItemChanged(((BaseViewHolder) this.holder).getAdapterPosition());
         }
         return;
      }
      if (!ClickUtils.isFastDoubleClick()) {
         ImageListSortedActivity.SelectableItem header = (ImageListSortedActivity.TimeHeaderItem) this.item;
         header.setSelected(!header.isSelected());
         ImageListSortedActivity.setGroupChecked(((ImageListSortedActivity.ImageAdapter) this.adapter).activity, ((BaseViewHolder) this.holder).getAdapterPosition(), ((ImageListSortedActivity.TimeHeaderItem) this.item).isSelected());
         ((ImageListSortedActivity.ImageAdapter) this.adapter).notifyDataSetChanged();
         ImageListSortedActivity.refreshCleanButton(((ImageListSortedActivity.ImageAdapter) this.adapter).activity);
      }

   }
}
