/*
 * A list item whose children can be shown or hidden below it.
 */
package com.cylerix.android.keepbooster.adapter.expandable;

import java.util.List;

public interface ExpandableGroup<T> {
    List<T> getChildren();
    boolean isExpanded();
    void setExpanded(boolean expanded);
}
