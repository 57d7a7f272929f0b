/*
 * Expandable group identified only by an integer index: two instances are equal when their indexes
 * match, and the hash is the index times 17, so equal groups always share a hash.
 */
package com.cylerix.android.keepbooster.bean;

import com.cylerix.android.keepbooster.adapter.expandable.ExpandableGroup;

import java.util.List;

public class IndexedGroup implements ExpandableGroup {
    private int index;
    /**
     * Starts collapsed; only setExpanded changes it.
     */
    private boolean expanded = false;

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public List<ItemKey> getChildren() {
        return null;
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o instanceof IndexedGroup) {
            IndexedGroup other = (IndexedGroup) o;
            return other.index == index;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: index 3 gives 51.
        return index * 17;
    }
}
