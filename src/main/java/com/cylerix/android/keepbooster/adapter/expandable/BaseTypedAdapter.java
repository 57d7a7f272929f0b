/*
 * Keeps a flat list in which an expanded ExpandableGroup is followed directly by its children, and
 * inserts or removes those children in place as groups expand or collapse. Each row gets an
 * ItemDelegate from the subclass's createDelegate, chosen by the type key the subclass returns for
 * the item, and ExpandableViewHolder wraps that delegate. For group rows the adapter registers
 * itself as the delegate's listener. GroupItemBase.toggleExpand then calls expandGroup or
 * collapseGroupAt with the position it was last bound at. childrenByGroup holds each group's child
 * list seen at load time and gives bound children their index within their group.
 */
package com.cylerix.android.keepbooster.adapter.expandable;

import android.view.ViewGroup;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import com.cylerix.android.keepbooster.bean.ItemKey;
import com.cylerix.android.keepbooster.bean.IndexedGroup;
import com.cylerix.android.keepbooster.bean.Media;
import com.cylerix.android.keepbooster.bean.MediaGroup;
import com.jalvator.ads.device.AdDataUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Flat list adapter. An expanded group's children sit in items right after the group. View types
 * come from getItemViewType(Object) through the registry.
 */
public abstract class BaseTypedAdapter extends RecyclerView.Adapter implements GroupItemBase.ExpandListener {
    /**
     * When given through the constructor, this is the caller's own list, so children inserted or
     * removed here also appear there.
     */
    protected List<Object> items;
    /**
     * collapseGroup uses only the first attached RecyclerView to find a group's holder.
     */
    private List<RecyclerView> recyclerViews;
    private ViewTypeRegistry viewTypes = new ViewTypeRegistry();
    /**
     * Type key from the latest getItemViewType call; onCreateViewHolder relies on RecyclerView
     * asking for a position's type just before it creates that position's holder.
     */
    private Object currentKey;
    /**
     * Maps each group to the child list it had when loaded; onBindViewHolder looks up a child's
     * index within its group here.
     */
    private Map<Object, List<?>> childrenByGroup = new HashMap<>();

    /**
     * With a null list, items stays null and getItemCount returns 0. Otherwise
     * the caller's list is kept and changed in place.
     */
    protected BaseTypedAdapter(List items) {
        recyclerViews=new ArrayList<>();
        if (items == null) {
            return;
        }
        try {
            this.items = items;
        } catch (Exception e) {
            e.printStackTrace();
        }
        insertInitialChildren();
    }

    private void insertInitialChildren() {
        try {
            SimpleArrayMap expandedChildren = new ArrayMap<>();
            for (Object item : items) {
                if (item instanceof ExpandableGroup) {

                    ExpandableGroup g = (ExpandableGroup) item;
                    List<?> c = g.getChildren();
                    childrenByGroup.put(g, c);
                    if (g.isExpanded()) {
                        if (null != c && !c.isEmpty()) {
                            expandedChildren.put(item, c);
                        }
                    }
                }
            }
            int N = expandedChildren.size();
            if (N == 0)
                return;
            {
                for (int i = 0; i < N; i++) {
                    Object key = expandedChildren.keyAt(i);
                    List<Object> value = ((List<Object>) expandedChildren.valueAt(i));
                    // indexOf matches by equals and takes the first match. For example, a group at
                    // index 2 with 3 children fills indexes 3 to 5 and pushes the later rows down.
                    int insertPosition = items.indexOf(key);
                    items.addAll(insertPosition + 1, value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 折叠一个group
     */
    private void collapseGroup(ExpandableGroup group, int groupPosition, boolean animate) {
        try {
            if (group.isExpanded()) {
                List<?> children = group.getChildren();
                if (null == children || children.isEmpty())
                    return;
                if (!(recyclerViews == null || recyclerViews.isEmpty())) {
                    final RecyclerView rv = recyclerViews.get(0);
                    ExpandableViewHolder groupVh = (ExpandableViewHolder) rv.findViewHolderForAdapterPosition(groupPosition);
                    try {
                        ItemDelegate<Object> parent = groupVh.itemProvider;
                        if (null != parent && parent instanceof GroupItemBase) {
                            GroupItemBase p = (GroupItemBase) parent;
                            p.onExpandChanged(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                int N = children.size();
                // Children are removed from last to first so earlier positions stay valid. A child
                // that is a group is collapsed first, so its own rows are gone before its row is
                // removed. For example, a group at 3 with 2 children removes position 5, then 4.
                for (int i = N - 1; i >= 0; --i) {
                    int position = groupPosition + i + 1;
                    Object child = items.get(position);
                    if (child instanceof ExpandableGroup) {
                        try {
                            collapseGroup((ExpandableGroup) child, position, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    items.remove(position);
                    //如果数量过多，不播放动画
                }
                // More than 100 children triggers a full refresh. Otherwise the removed range is
                // reported, and every row after the group is rebound so position-based bindings
                // update.
                if (children.size() > 100) {
                    group.setExpanded(false);
                    notifyDataSetChanged();
                } else {
                    notifyItemRangeRemoved(groupPosition + 1, children.size());
                    group.setExpanded(false);
                    notifyItemRangeChanged(groupPosition + 1, items.size() - groupPosition - 1);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    @Deprecated
    public int getItemViewType(int position) {
        // The registry turns the subclass's type key into an int view type and gives each new key
        // the next free number.
        Object item = items.get(position);
        Object key = getItemViewType(item);
        currentKey = key;
        return viewTypes.getViewType(key);
    }

    protected abstract ItemDelegate<Object> createDelegate(Object typeKey);

    /**
     * 展开一个group
     */
    protected void expandGroup(ExpandableGroup group, final int groupPosition, boolean animated, boolean recursive) {
        // Returns early for a group that is already expanded or has no children, so a repeated
        // call cannot insert the rows twice.
        if (group.isExpanded())
            return;

        List<?> children = group.getChildren();
        if (null == children || children.isEmpty())
            return;
        group.setExpanded(true);
        int N = children.size();
        for (int i = 0; i < N; ++i) {

            Object item = children.get(i);
            int insertPosition = groupPosition + i + 1;
            //子对象中有展开的
            if (recursive && i > 0) {
                // In recursive mode each earlier sibling group has already been expanded, so its
                // child count is added. For example, a group at 2 whose first child has 3 children
                // puts the second child at 2+1+1+3=7.
                for (int j = 0; j < i; ++j) {
                    Object child = children.get(j);
                    if (child instanceof ExpandableGroup) {
                        ExpandableGroup g = (ExpandableGroup) child;
                        insertPosition += g.getChildren().size();
                    }
                }
            }
            items.add(insertPosition, item);
            // With fewer than 100 children each insert is announced on its own; larger sets rely
            // on the full refresh at the end.
            if (N < 100) {
                notifyItemInserted(insertPosition);
            }


            if (recursive && item instanceof ExpandableGroup) {
                ExpandableGroup g = (ExpandableGroup) item;
                expandGroup(g, insertPosition, animated, recursive);
            }
        }
        if (N < 100) {
            // Rebinds from position groupPosition + N to the end; for example, a group at 2 with 3
            // children rebinds from 5.
            int t = groupPosition + N;
            if (groupPosition != items.size() - 1)
                notifyItemRangeChanged(t, items.size() - t);
        } else {
            notifyDataSetChanged();
        }

    }

    public List<?> getItems() {
        return items;
    }

    public void setData(List<Object> data) {
        if (items == null) {
            items = new ArrayList<>();
        }
        // Clears and refills the held list in place, then inserts the children of expanded groups
        // as the constructor does.
        items.clear();
        if (AdDataUtil.isEmptyCollection(data)) {
            notifyDataSetChanged();
        } else {
            items.addAll(data);
            insertInitialChildren();
            notifyDataSetChanged();
        }
    }

    /**
     * 查找类型的key. 作为很多结构中的key
     */
    public abstract Object getItemViewType(Object obj);

    public void collapseGroupAt(int position) {
        if (items == null || items.isEmpty())
            return;
        Object item = items.get(position);
        if (item instanceof ExpandableGroup) {
            ExpandableGroup g = (ExpandableGroup) item;
            collapseGroup(g, position, true);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerViews.add(recyclerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final ExpandableViewHolder v = (ExpandableViewHolder) viewHolder;
        Object o = items.get(position);
        // Stays -1 unless the row's group is found in childrenByGroup and its list contains the
        // item.
        int posInGroup = -1;
        if (o instanceof ExpandableGroup) {
            ((GroupItemBase) v.itemProvider).setListener(BaseTypedAdapter.this);
        } else if (o instanceof Media) {
            Media media = (Media) o;
            // A temporary group with this media's type and path is the lookup key; a stored list
            // is found only when a stored group equals it.
            MediaGroup mediaGroupTemp = new MediaGroup();
            mediaGroupTemp.setType(media.timeType);
            mediaGroupTemp.setPath(media.pkgName);
            if (null != childrenByGroup.get(mediaGroupTemp)) {
                List<Media> mediaList = (List<Media>) childrenByGroup.get(mediaGroupTemp);
                posInGroup = mediaList.indexOf(o);
            }
        } else if (o instanceof ItemKey) {
            ItemKey itemKey = (ItemKey) o;
            IndexedGroup temp = new IndexedGroup();
            temp.setIndex(0);
            if (null != childrenByGroup.get(temp)) {
                List<ItemKey> mediaList = (List<ItemKey>) childrenByGroup.get(temp);
                posInGroup = mediaList.indexOf(itemKey);
            }
        }
        v.itemProvider.bindData(items.get(position), position, posInGroup);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The delegate is built from the type key of the latest getItemViewType call, not from
        // viewType.
        ExpandableViewHolder v = new ExpandableViewHolder(viewGroup.getContext(), viewGroup, createDelegate(currentKey));
        return v;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerViews.remove(recyclerView);

    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift whenever rows are inserted or removed above.
        return position;
    }
}
