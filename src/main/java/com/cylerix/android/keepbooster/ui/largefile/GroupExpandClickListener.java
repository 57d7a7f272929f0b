/*
 * Toggles whether one group of a LargeFileAdapter is expanded, then updates that group's holder to
 * match.
 */
package com.cylerix.android.keepbooster.ui.largefile;

import android.view.View;

import com.cylerix.android.keepbooster.data.model.TrashGroup;
import com.jalvator.ads.device.AdDataUtil;

public final class GroupExpandClickListener implements android.view.View.OnClickListener {
   public final LargeFileAdapter adapter;
   public final TrashGroup group;
   public final TrashGroupHolder holder;
   /**
    * Captured at bind time; LargeFileAdapter builds a new listener on every group bind, which
    * keeps it current.
    */
   public final int position;

   public GroupExpandClickListener(LargeFileAdapter adapter, int position, TrashGroup group, TrashGroupHolder holder) {
      this.adapter = adapter;
      this.position = position;
      this.group = group;
      this.holder = holder;
   }

   @Override
   public final void onClick(View view) {
      LargeFileAdapter adapter = this.adapter;
      int position = this.position;
      TrashGroup group = this.group;
      TrashGroupHolder holder = this.holder;
      if (adapter.isExpanded(position)) {
         adapter.collapseGroup(position);
      } else {
         adapter.expandGroup(position);
      }

      // Expansion is read back from the adapter after the toggle. The second argument tells the
      // holder whether the group has any children, as judged by AdDataUtil.isNotEmpty.
      holder.setExpanded(adapter.isExpanded(position), AdDataUtil.isNotEmpty(group.childList));
   }
}
