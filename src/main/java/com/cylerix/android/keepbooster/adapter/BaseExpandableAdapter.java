/*
 * Base for expandable lists whose groups are held in one List. It supplies the group count and the
 * group lookup from that list, and lets subclasses append or insert groups and set listeners. The
 * add methods change the held list in place and then ask for a full refresh. They do nothing while
 * no list has been set.
 */
package com.cylerix.android.keepbooster.adapter;

import android.view.View;

import com.pelrivik.android.base.coustom.view.adapter.expandable.ExpandableAdapter;
import com.pelrivik.android.base.coustom.view.adapter.holder.ChildVH;
import com.pelrivik.android.base.coustom.view.adapter.holder.GroupVH;

import java.util.List;

public abstract class BaseExpandableAdapter<T, V> extends ExpandableAdapter<GroupVH, ChildVH> {

    protected List<T> dataGroup;
    protected OnGroupItemClickListener onGroupItemClickListener;
    protected OnChildItemClickListener onChildItemClickListener;

    public List<T> getDataGroup() {
        return dataGroup;
    }

    public void setDataGroup(List<T> dataGroup) {
        // Stores the reference without refreshing, so the caller must notify the adapter after
        // replacing the list.
        this.dataGroup = dataGroup;
    }

    @Override
    protected int getGroupCount() {
        // A null list counts as zero groups, so the view can render before any data is set.
        return dataGroup == null ? 0 : dataGroup.size();
    }

    @Override
    protected T getGroupData(int groupIndex) {
        // Expects a list to be set and an index from 0 to getGroupCount() - 1, because List.get
        // throws otherwise.
        return dataGroup.get(groupIndex);
    }

    public interface OnGroupItemClickListener<T> {
        void onItemClick(View view, int position, T data);
    }


    public interface OnChildItemClickListener<T> {

    }


    public void setOnGroupItemClickListener(OnGroupItemClickListener onGroupItemClickListener) {
        this.onGroupItemClickListener = onGroupItemClickListener;
    }

    public void add(T data) {
        if (dataGroup != null) {
            dataGroup.add(data);
            notifyDataSetChanged();
        }
    }

    public void addAll(List<T> dataGroup) {
        if (this.dataGroup != null) {
            // Appends the given groups to the held list instead of replacing it; setDataGroup is
            // the call that replaces it.
            this.dataGroup.addAll(dataGroup);
            notifyDataSetChanged();
        }
    }

    public void add(T data, int index) {
        if (dataGroup != null) {
            dataGroup.add(index, data);
            // Refreshes all groups, since the groups after the insert index have shifted.
            notifyDataSetChanged();
        }
    }
}
