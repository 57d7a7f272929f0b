/*
 * Drives an expandable trash-cleaning list of TrashGroup groups and TrashChild rows. It inflates a
 * layout for each row and forwards check and detail actions to the listeners that the owner sets.
 * Group holders report the native ads they load or release through one shared callback, which
 * keeps the nativeAds set current so that release can destroy the ads still held. Binding copies
 * the adapter's expand state into each group and attaches a click handler to groups of any type
 * but 5.
 */
package com.cylerix.android.keepbooster.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.adapter.holder.TrashChildItemViewHolder;
import com.cylerix.android.keepbooster.adapter.holder.TrashGroupItemViewHolder;
import com.cylerix.android.keepbooster.data.model.TrashChild;
import com.cylerix.android.keepbooster.data.model.TrashGroup;
import com.fenrovio.android.multi.ad.view.show.AdShow;
import com.pelrivik.android.base.coustom.view.adapter.holder.ChildVH;
import com.pelrivik.android.base.coustom.view.adapter.holder.GroupVH;

import java.util.HashSet;

public class TrashCleanExpandAdapter extends BaseExpandableAdapter<TrashGroup, TrashChild> {
    TrashGroupItemViewHolder.CheckListener mGroupCheckListener;
    TrashChildItemViewHolder.ChildCheckListener mChildCheckListener;
    TrasjChildDetailsAdapter.OnChildActionListener mChildDetailCheckListener;

    /**
     * Ads currently reported as loaded by any group holder. Because this is a HashSet, an ad
     * reported twice is stored once.
     */
    HashSet<AdShow> nativeAds = new HashSet<>();
    private TrashGroupItemViewHolder.AdStateListener nativeAdRecycler
            = new TrashGroupItemViewHolder.AdStateListener() {
        @Override
        public void onAdReleased(AdShow ad) {
            // Removing a released ad means release will not destroy it later.
            nativeAds.remove(ad);
        }

        @Override
        public void onAdLoaded(AdShow ad) {
            nativeAds.add(ad);
        }
    };


    public void setOnGroupCheckListener(TrashGroupItemViewHolder.CheckListener onGroupCheckListener) {
        mGroupCheckListener = onGroupCheckListener;
    }

    public void setOnChildCheckListener(TrashChildItemViewHolder.ChildCheckListener onChildCheckListener) {
        mChildCheckListener = onChildCheckListener;
    }

    public void setOnChildDetailCheckListener(TrasjChildDetailsAdapter.OnChildActionListener onChildDetailCheckListener) {
        mChildDetailCheckListener = onChildDetailCheckListener;
    }


    @Override
    protected GroupVH onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View rootView;
        // If inflation fails, a plain empty View is used instead, so a holder can still be
        // returned.
        try {
            rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trash_group, parent, false);
        } catch (Exception e) {
            e.printStackTrace();
            rootView = new View(parent.getContext());
        }
        TrashGroupItemViewHolder holder = new TrashGroupItemViewHolder(rootView);
        // This must be set on every group holder, or the ads that holder loads never reach
        // nativeAds and release never destroys them.
        holder.setNativeAdRecyclerListener(nativeAdRecycler);
        return holder;
    }

    @Override
    protected ChildVH onCreateChildViewHolder(ViewGroup parent, int viewType) {
        try {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trash_child, parent, false);

            return new TrashChildItemViewHolder(rootView);
        } catch (Exception e) {
            e.printStackTrace();
            // Unlike the group case, a failed inflation here returns null instead of a fallback
            // view.
            return null;
        }

    }

    @Override
    protected void onBindGroupViewHolder(GroupVH viewHolder, int groupIndex) {
        TrashGroup group = getGroupData(groupIndex);
        // The expand state is copied into the model before binding, so the holder can read it from
        // the group.
        group.isExpand = isExpanded(groupIndex);
        TrashGroupItemViewHolder groupItemViewHolder = (TrashGroupItemViewHolder) viewHolder;

        groupItemViewHolder.onBindView(groupIndex, group, mGroupCheckListener);
        // groups of type 5 do not expand or collapse on click
        if (group.type != 5) {
            groupItemViewHolder.setOnClick(new TrashGroupClickListener(this, groupIndex, group, groupItemViewHolder));
        }
    }

    @Override
    protected void onBindChildViewHolder(ChildVH viewHolder, int groupIndex, int childIndex) {
        TrashChildItemViewHolder itemViewHolder = (TrashChildItemViewHolder) viewHolder;
        TrashGroup group = dataGroup.get(groupIndex);
        TrashChild child = group.childList.get(childIndex);
        itemViewHolder.onBindView(groupIndex, childIndex, group, child, mChildCheckListener, mChildDetailCheckListener);
    }


    @Override
    protected int getChildCount(int groupIndex) {
        TrashGroup trashGroup = dataGroup.get(groupIndex);
        // A null child list counts as zero children.
        return trashGroup.getChildList() == null ? 0 : trashGroup.childList.size();
    }

    @Override
    protected TrashGroup getGroupData(int groupIndex) {
        return super.getGroupData(groupIndex);
    }


    public void release() {
        // Destroys each ad still held, then empties the set so that a second call does nothing.
        for (AdShow nativeAd : nativeAds) {
            if (nativeAd != null) {
                nativeAd.destroy();
            }
        }
        nativeAds.clear();
    }


}
