/*
 * Expandable list adapter that shows TrashGroup headers with TrashChild rows. Each child's isAd()
 * chooses view type 2, an ad row, or type 1, a normal APK row, and that type decides both the
 * layout inflated and the holder cast at bind time. The check and click listeners set through the
 * setters are stored in fields and handed to the holders at bind time. A listener set after rows
 * are bound reaches those rows only when they bind again. A group tap notifies
 * onGroupItemClickListener, toggles expansion and then redraws the arrow.
 */
package com.cylerix.android.keepbooster.ui.appmanage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.adapter.BaseExpandableAdapter;
import com.cylerix.android.keepbooster.data.model.TrashChild;
import com.cylerix.android.keepbooster.data.model.TrashGroup;
import com.pelrivik.android.base.coustom.view.adapter.holder.ChildVH;
import com.pelrivik.android.base.coustom.view.adapter.holder.GroupVH;

public class ApkExpandAdapter extends BaseExpandableAdapter<TrashGroup, TrashChild> {

    /**
     * These are null until the matching setter runs, and they are passed to the holders unchanged.
     */
    ApkChildItemViewHolder.ItemCheckCallback mChildCheckListener;
    ApkGroupItemViewHolder.GroupCheckCallback mGroupCheckListener;
    ApkChildItemViewHolder.ItemClickCallback mChildClickListener;

    @Override
    protected int getChildCount(int i) {
        // A null group or a null child list counts as zero children, so such a group shows only
        // its header.
        if (dataGroup != null && dataGroup.get(i) != null && dataGroup.get(i).childList != null)
            return dataGroup.get(i).childList.size();
        return 0;
    }

    @Override
    protected int getChildItemViewType(int groupPosition, int childPosition) {
        // There are no null checks here: the base adapter is expected to ask only for positions
        // below getChildCount, which a null list makes zero.
        if (dataGroup.get(groupPosition).childList.get(childPosition).isAd()) return 2;
        return 1;
    }

    /**
     * 获取自定义的子view
     */
    @Override
    protected ChildVH onCreateChildViewHolder(ViewGroup parent, int viewType) {
        // Type 2 comes from getChildItemViewType, so ad children get the ad layout and holder.
        if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_apk_child_ad, parent, false);
            return new ApkChildAdItemViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trash_apk_child, parent, false);
        return new ApkChildItemViewHolder(view);
    }

    /**
     * 获取自定义的group
     */
    @Override
    protected GroupVH onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trash_apk_group, parent, false);
        return new ApkGroupItemViewHolder(view);
    }

    public void setOnChildCheckListener(ApkChildItemViewHolder.ItemCheckCallback itemCheckListener) {
        mChildCheckListener = itemCheckListener;
    }

    public void setOnChildClickListener(ApkChildItemViewHolder.ItemClickCallback itemClickListener) {
        mChildClickListener = itemClickListener;
    }

    public void setOnGroupCheckListener(ApkGroupItemViewHolder.GroupCheckCallback groupCheckListener) {
        mGroupCheckListener = groupCheckListener;
    }

    @Override
    protected void onBindChildViewHolder(ChildVH holder, int groupPosition, int childPosition) {
        TrashGroup group = dataGroup.get(groupPosition);
        TrashChild child = group.childList.get(childPosition);
        // The cast must match the holder made for this row's view type, so a child's isAd() must
        // not change between type lookup and binding. Ad rows get null listeners, so they never
        // report checks or clicks.
        if (child.isAd()) {
            ((ApkChildAdItemViewHolder) holder).onBindView(groupPosition, childPosition, group, child, null, null);
        } else {
            ((ApkChildItemViewHolder) holder).onBindView(groupPosition, childPosition, group, child, mChildCheckListener, mChildClickListener);
        }
    }

    @Override
    protected void onBindGroupViewHolder(com.pelrivik.android.base.coustom.view.adapter.holder.GroupVH holder, final int groupPosition) {
        final TrashGroup group = dataGroup.get(groupPosition);
        if (group == null) {
            return;
        }
        // Copies the adapter's expansion state into the model on each bind, so the holder draws
        // the current state.
        group.isExpand = isExpanded(groupPosition);
        //通过这里可以执行数据绑定和自定义的点击事件
        final ApkGroupItemViewHolder apkGroupItemViewHolder = (ApkGroupItemViewHolder) holder;
        apkGroupItemViewHolder.onBindView(groupPosition, group, mGroupCheckListener);
        // Order matters: the listener sees the state before the toggle, and changeArrow reads the
        // state after it. Example: tapping a collapsed group calls the listener, expands the
        // group, then shows the expanded arrow.
        apkGroupItemViewHolder.setOnClick(v -> {
            if (onGroupItemClickListener != null) {
                onGroupItemClickListener.onItemClick(v, groupPosition, group);
            }
            if (isExpanded(groupPosition)) {
                collapseGroup(groupPosition);
            } else {
                expandGroup(groupPosition);
            }
            apkGroupItemViewHolder.changeArrow(isExpanded(groupPosition));
        });
    }
}
