package com.pelrivik.android.base.coustom.view.adapter.expandable;

import android.util.SparseBooleanArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter over groups that expand to show their children. Each group takes one
 * row, followed by its children's rows while it is expanded. Groups start collapsed.
 *
 * @param <G> holder of the group rows
 * @param <C> holder of the child rows
 */
public abstract class ExpandableAdapter<G extends RecyclerView.ViewHolder, C extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row view types are the subclass's group or child type plus one of these, so the two kinds
     * never collide.
     */
    private static final int GROUP_TYPE_BASE = 0x10000;
    /**
     * Subclass types must stay within 0 to 0xFFFF; a group type of 0x10000 or more would be read
     * back as a child type.
     */
    private static final int CHILD_TYPE_BASE = 0x20000;

    /**
     * Keyed by group position, so inserting or removing a group leaves the expanded flags on the
     * old positions.
     */
    private final SparseBooleanArray expandedGroups = new SparseBooleanArray();

    protected abstract int getGroupCount();

    protected abstract G onCreateGroupViewHolder(ViewGroup parent, int viewType);

    protected abstract C onCreateChildViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindGroupViewHolder(G holder, int groupPosition);

    protected abstract void onBindChildViewHolder(C holder, int groupPosition, int childPosition);

    /**
     * The number of children of the group; subclasses override this or getChildrenCount.
     */
    protected int getChildCount(int groupPosition) {
        return getChildrenCount(groupPosition);
    }

    protected int getChildrenCount(int groupPosition) {
        return 0;
    }

    /**
     * The group's item; subclasses override this or getGroup.
     */
    protected Object getGroupData(int groupPosition) {
        return getGroup(groupPosition);
    }

    protected Object getGroup(int groupPosition) {
        return null;
    }

    protected int getGroupItemViewType(int groupPosition) {
        return 0;
    }

    protected int getChildItemViewType(int groupPosition, int childPosition) {
        return 0;
    }

    public boolean isExpanded(int groupPosition) {
        return expandedGroups.get(groupPosition, false);
    }

    public boolean isGroupExpanded(int groupPosition) {
        return isExpanded(groupPosition);
    }

    public void expandGroup(int groupPosition) {
        if (!isExpanded(groupPosition)) {
            expandedGroups.put(groupPosition, true);
            // Every row after the group shifts, so the whole list is rebound.
            notifyDataSetChanged();
        }
    }

    public void collapseGroup(int groupPosition) {
        if (isExpanded(groupPosition)) {
            expandedGroups.delete(groupPosition);
            notifyDataSetChanged();
        }
    }

    /**
     * Rebinds the group's row and, while it is expanded, its children's rows.
     */
    public void notifyGroupChanged(int groupPosition) {
        // Out-of-range positions are ignored rather than thrown.
        if (groupPosition < 0 || groupPosition >= getGroupCount()) {
            return;
        }
        int start = groupRow(groupPosition);
        int count = 1 + (isExpanded(groupPosition) ? getChildCount(groupPosition) : 0);
        notifyItemRangeChanged(start, count);
    }

    public void collapseAllGroups() {
        if (expandedGroups.size() > 0) {
            expandedGroups.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * The row of the group's own item.
     */
    public int getGroupAdapterPosition(int groupPosition) {
        return groupRow(groupPosition);
    }

    /**
     * Call before the children leave the data; rows only exist while the group is expanded.
     */
    public void notifyChildRangeRemoved(int groupPosition, int childPositionStart, int itemCount) {
        if (isExpanded(groupPosition)) {
            // Example: group 0 expanded with 3 children takes rows 0 to 3, so child 1 of an
            // expanded group 1 is row 4 + 1 + 1 = 6.
            notifyItemRangeRemoved(groupRow(groupPosition) + 1 + childPositionStart, itemCount);
        }
    }

    private int rowsOf(int groupPosition) {
        return 1 + (isExpanded(groupPosition) ? getChildCount(groupPosition) : 0);
    }

    /**
     * Walks every earlier group, so the cost grows with the group's index.
     */
    private int groupRow(int groupPosition) {
        int row = 0;
        for (int g = 0; g < groupPosition; g++) {
            row += rowsOf(g);
        }
        return row;
    }

    /**
     * The group and child index of a row; the child index is -1 for the group's own row.
     */
    private int[] locate(int position) {
        int row = 0;
        int groupCount = getGroupCount();
        for (int g = 0; g < groupCount; g++) {
            int rows = rowsOf(g);
            if (position < row + rows) {
                // Example: with group 0 expanded over 2 children and group 1 collapsed, row 2
                // gives {0, 1} and row 3 gives {1, -1}.
                return new int[]{g, position - row - 1};
            }
            row += rows;
        }
        // Only reached for a position at or past getItemCount.
        throw new IndexOutOfBoundsException("row " + position + " of " + row);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        int groupCount = getGroupCount();
        // Linear in the group count, and getChildCount runs for each expanded group on every call.
        for (int g = 0; g < groupCount; g++) {
            count += rowsOf(g);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        if (at[1] < 0) {
            return GROUP_TYPE_BASE + getGroupItemViewType(at[0]);
        }
        return CHILD_TYPE_BASE + getChildItemViewType(at[0], at[1]);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Child types start at 0x20000, above every group type, so one comparison tells the two
        // kinds apart.
        if (viewType >= CHILD_TYPE_BASE) {
            return onCreateChildViewHolder(parent, viewType - CHILD_TYPE_BASE);
        }
        return onCreateGroupViewHolder(parent, viewType - GROUP_TYPE_BASE);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        if (at[1] < 0) {
            // The holder was made for this row's type, so it is a G here and a C below; the casts
            // rely on that.
            onBindGroupViewHolder((G) holder, at[0]);
        } else {
            onBindChildViewHolder((C) holder, at[0], at[1]);
        }
    }
}
