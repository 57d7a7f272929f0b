package com.cylerix.android.keepbooster.adapter.expand;

import com.cylerix.android.keepbooster.adapter.expandable.BaseTypedAdapter;
import com.cylerix.android.keepbooster.adapter.expandable.ItemDelegate;

import java.util.List;

/**
 * BaseTypedAdapter whose item views are ExpandItemViews, picked by getItemView for each view type.
 */
public abstract class BaseExpandableAdapter extends BaseTypedAdapter {

    protected BaseExpandableAdapter(List dataGroup) {
        super(dataGroup);
    }

    public abstract int getSafeGroupCount();

    public abstract int getSafeChildCount(int groupIndex);

    public abstract ExpandItemView<Object> getItemView(Object viewType);

    @Override
    protected ItemDelegate<Object> createDelegate(Object viewType) {
        // Every view getItemView returns must also be an ItemDelegate, or this cast throws
        // ClassCastException.
        return (ItemDelegate<Object>) getItemView(viewType);
    }

    /**
     * The groups and the children of the expanded groups, in list order.
     */
    public List<?> getDataList() {
        // Expanding or collapsing a group changes this list.
        return getItems();
    }
}
