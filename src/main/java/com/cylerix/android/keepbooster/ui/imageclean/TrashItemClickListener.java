/*
 * Handles clicks on a trash-list row: mode 0 toggles the item's selection and mode 1 opens a
 * preview of it. The preview depends on the item's type. Type 0 opens ViewImageActivity, and a
 * type equal to the activity's video or audio type opens LargeFileVideoViewActivity. Any other
 * type does nothing. Every preview is started for a result with request code 12 from the owning
 * TrashActivity.
 */
package com.cylerix.android.keepbooster.ui.imageclean;

import android.content.Intent;
import android.view.View;

import com.cylerix.android.keepbooster.ui.largefile.LargeFileVideoViewActivity;
import com.pelrivik.android.base.utils.ClickUtils;

public final class TrashItemClickListener implements android.view.View.OnClickListener {
   // 0 toggles the selection, 1 opens a preview of the item
   public final int mode;
   public final Object adapter;
   public final Object item;

   public TrashItemClickListener(int mode, Object adapter, Object item) {
      this.mode = mode;
      this.adapter = adapter;
      this.item = item;
   }

   @Override
   public final void onClick(View view) {
      int mode = this.mode;
      if (mode != 0) {
         if (mode != 1) {
            throw null;
         }
         if (!ClickUtils.isFastDoubleClick()) {
            int type = ((TrashActivity.TrashItem) this.item).getType();
            TrashActivity activity = ((TrashActivity.TrashAdapter) this.adapter).activity;
            // Type 0 is tested first, so it takes the image branch even if the video or audio type
            // also returned 0.
            if (type == 0) {
               Intent intent = new Intent(activity, ViewImageActivity.class);
               intent.putExtra("intent_path_image_path", ((TrashActivity.TrashItem) this.item).getPath());
               intent.putExtra("intent_param_mode", 1);
               activity.startActivityForResult(intent, 12);
            } else if (((TrashActivity.TrashItem) this.item).getType() == TrashActivity.getVideoType(activity)) {
               Intent intent = new Intent(activity, LargeFileVideoViewActivity.class);
               intent.putExtra("path", ((TrashActivity.TrashItem) this.item).getPath());
               // Video and audio previews get the same extras; only the type test before them
               // differs.
               intent.putExtra("trashType", -1);
               intent.putExtra("from", 1);
               activity.startActivityForResult(intent, 12);
            } else if (((TrashActivity.TrashItem) this.item).getType() == TrashActivity.getAudioType(activity)) {
               Intent intent = new Intent(activity, LargeFileVideoViewActivity.class);
               intent.putExtra("path", ((TrashActivity.TrashItem) this.item).getPath());
               intent.putExtra("trashType", -1);
               intent.putExtra("from", 1);
               activity.startActivityForResult(intent, 12);
            }
         }
         return;
      }
      if (!ClickUtils.isFastDoubleClick()) {
         TrashActivity.TrashItem trashItem = (TrashActivity.TrashItem) this.item;
         // A null item is not toggled, but the list is still redrawn and the activity still
         // called.
         if (trashItem != null) {
            trashItem.setSelected(!trashItem.isSelected());
         }

         ((TrashActivity.TrashAdapter) this.adapter).notifyDataSetChanged();
         // Runs after notifyDataSetChanged, when the item's selection has already been flipped.
         TrashActivity.onItemsLoaded(((TrashActivity.TrashAdapter) this.adapter).activity);
      }

   }
}
