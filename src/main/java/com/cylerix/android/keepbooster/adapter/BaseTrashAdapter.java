/*
 * Base for expandable trash lists that holds the group items in a list set from outside;
 * subclasses supply the children and the views.
 */
package com.cylerix.android.keepbooster.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrivik.android.base.coustom.view.adapter.expandable.ExpandableAdapter;

import java.util.List;

public abstract class BaseTrashAdapter<T, V> extends ExpandableAdapter<RecyclerView.ViewHolder, RecyclerView.ViewHolder> {

    protected List<T> items;

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    @Override
    protected int getGroupCount() {
        // A null list counts as zero groups, but getGroup has no such check and needs a valid
        // index.
        return items == null ? 0 : items.size();
    }

    @Override
    protected T getGroup(int position) {
        return items.get(position);
    }


}
