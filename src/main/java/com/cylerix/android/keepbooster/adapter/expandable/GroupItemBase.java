/*
 * Delegate for group rows that records the group and position from its last bind and uses them to
 * expand or collapse through the adapter set as its listener. onExpandChanged lets the subclass
 * update the row itself before the adapter changes the list.
 */
package com.cylerix.android.keepbooster.adapter.expandable;

import androidx.annotation.CallSuper;

import java.util.List;

public abstract class GroupItemBase extends ItemDelegate {
    private ExpandableGroup group;
    private int position = -1;
    private ExpandListener listener;

    @CallSuper
    @Override
    public void bindData(Object data, int position, int posInGroup) {
        // The position is stored on every bind, but the group is replaced only when the data is a
        // group.
        this.position = position;
        if (data instanceof ExpandableGroup) {
            this.group = (ExpandableGroup) data;
        }
    }

    protected void toggleExpand() {
        try {
            // A group without children never toggles.
            if (null == group || null == group.getChildren() || group.getChildren().isEmpty())
                return;
            if (group.isExpanded()) {
                if (null != listener) {
                    // The row shows its new state before the adapter removes the children.
                    onExpandChanged(false);
                    // the listener is the adapter that bound this item
                    ((BaseTypedAdapter) listener).collapseGroupAt(position);


                }
            } else {
                if (null != listener) {
                    onExpandChanged(true);
                    // The item at the stored position is checked to be a group again, because the
                    // list may have shifted since the last bind.
                    BaseTypedAdapter adapter = (BaseTypedAdapter) listener;
                    List<Object> items = adapter.items;
                    if (items != null && !items.isEmpty()) {
                        Object item = adapter.items.get(position);
                        if (item instanceof ExpandableGroup) {
                            // recursive is false, so child groups are inserted without being
                            // opened.
                            adapter.expandGroup((ExpandableGroup) item, position, true, false);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ExpandableGroup getGroupNode() {
        return group;
    }

    public void setListener(ExpandListener listener) {
        this.listener = listener;
    }

    /**
     * toggle state 的callback
     */
    public interface ExpandListener {

    }

    /**
     * 点击toggle时调用此方法
     */
    public abstract void onExpandChanged(boolean expand);
}
