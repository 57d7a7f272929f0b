/*
 * Expandable trash list built on BaseTrashAdapter, whose items are TrashGroup objects each holding
 * a childList of entries. Group rows are TrashGroupHolder views bound with the group listener, and
 * child rows are TrashChildViewHolder views bound with the child and child-details listeners, so
 * the three setters have to be called before binding for rows to get them. Ads added to adHolders
 * are released together by destroyAds.
 */
package com.cylerix.android.keepbooster.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.adapter.holder.TrashChildViewHolder;
import com.cylerix.android.keepbooster.adapter.holder.TrashGroupHolder;
import com.cylerix.android.keepbooster.data.model.TrashGroup;
import com.jalvator.ads.optAdApi.ad.OptAd;
import com.pelrivik.android.base.coustom.view.adapter.holder.ChildVH;
import com.pelrivik.android.base.coustom.view.adapter.holder.GroupVH;

import java.util.HashSet;
import java.util.Iterator;

/**
 * 垃圾数据列表
 */
public class TrashGroupAdapter extends BaseTrashAdapter {

    /**
     * A HashSet, so an ad added twice is held, and destroyed, once.
     */
    HashSet<OptAd> adHolders = new HashSet<>();

    public void destroyAds() {
        Iterator<OptAd> iterator = adHolders.iterator();
        while (iterator.hasNext()) {
            OptAd adHolder = iterator.next();
            if (adHolder != null) {
                adHolder.destroy();
            }
        }
        // The set is emptied after destroying so a later call does not destroy the same ads again.
        adHolders.clear();
    }

    TrashGroupHolder.CheckListener groupListener;
    TrashChildViewHolder.ItemCheckListener childListener;
    TrasjChildDetailsAdapter.OnChildActionListener childDetailsListener;
    private TrashGroupHolder.Listener expandCallback = new TrashGroupHolder.Listener() {
    };

    public void setChildListener(TrashChildViewHolder.ItemCheckListener listener) {
        this.childListener = listener;
    }

    public void setChildDetailsListener(TrasjChildDetailsAdapter.OnChildActionListener listener) {
        this.childDetailsListener = listener;
    }

    public void setGroupListener(TrashGroupHolder.CheckListener listener) {
        this.groupListener = listener;
    }

    @Override
    protected int getChildrenCount(int groupPosition) {
        // A group whose childList is null counts as having no children.
        return ((TrashGroup) items.get(groupPosition)).getChildList() == null ? 0 : ((TrashGroup) items.get(groupPosition)).childList.size();
    }

    @Override
    protected Object getGroup(int groupPosition) {
        TrashGroup t = (TrashGroup) items.get(groupPosition);
        return t;
    }

    @Override
    protected void onBindChildViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition) {
        TrashChildViewHolder h = (TrashChildViewHolder) (ChildVH) holder;
        TrashGroup g = (TrashGroup) items.get(groupPosition);
        h.bind(groupPosition, childPosition, g, g.childList.get(childPosition), childListener, childDetailsListener);

    }

    @Override
    protected void onBindGroupViewHolder(RecyclerView.ViewHolder holder, int groupPosition) {
        GroupVH baseHolder = (GroupVH) holder;
        TrashGroup g = (TrashGroup) items.get(groupPosition);
        // The group's isExpand flag is refreshed from the adapter on every bind, so the holder
        // draws the current state.
        g.isExpand = isGroupExpanded(groupPosition);
        ((TrashGroupHolder) baseHolder).bind(groupPosition, g, groupListener);
        // Groups of type 5 get no header click listener; for any other type a
        // TrashGroupClickListener toggles expansion and updates the title.
        if (g.type != 5) {
            ((TrashGroupHolder) baseHolder).setMoreClickListener(new TrashGroupClickListener(this, groupPosition, g, ((TrashGroupHolder) baseHolder)));
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        TrashChildViewHolder h = null;
        try {
            // If inflation throws, the error is printed and null is returned.
            h = new TrashChildViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trash_child, parent, false));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return h;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View v = null;
        try {
            // If inflation throws, a blank View is used instead so a group holder can still be
            // returned.
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trash_group, parent, false);
        } catch (Exception e) {
            e.printStackTrace();
            v = new View(parent.getContext());
        }
        return new TrashGroupHolder(v);
    }
}
