/*
 * Builds item views for an expandable list of MediaGroup headers and their Media children, and
 * wires every view it creates to one shared click listener. getItemViewType maps a data object to
 * a code, and getItemView turns that code into a view, so the two must agree on codes 1, 2 and 3.
 * Header views are recorded as they are made, so that release can free them together.
 */
package com.cylerix.android.keepbooster.adapter;

import com.cylerix.android.keepbooster.adapter.item.FileChildView;
import com.cylerix.android.keepbooster.adapter.item.GroupHeaderView;
import com.cylerix.android.keepbooster.adapter.item.MediaChildView;
import com.cylerix.android.keepbooster.adapter.expand.ExpandItemView;
import com.cylerix.android.keepbooster.bean.Media;
import com.cylerix.android.keepbooster.bean.MediaGroup;
import com.pelrivik.android.base.coustom.view.adapter.base.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class AppSpecialFileExpandAdapter extends com.cylerix.android.keepbooster.adapter.expand.BaseExpandableAdapter {
    /**
     * Read when each view is created, so only views made after setOnItemClickListener is called
     * receive it.
     */
    private BaseRecyclerAdapter.ItemClickListener clickListener;
    private List<GroupHeaderView> mGroupItemViewList = new ArrayList<>();
    /**
     * Passed unchanged into every header and child view constructor.
     */
    private int mByType;
    public AppSpecialFileExpandAdapter(List<? extends MediaGroup> dataGroup, int byType) {
        super(dataGroup);
        mByType = byType;
    }

    @Override
    public int getSafeGroupCount() {
        return 0;
    }

    @Override
    public int getSafeChildCount(int groupIndex) {
        return 0;
    }

    @Override
    public Object getItemViewType(Object o) {
        // An object that is neither a MediaGroup nor a Media keeps -1, and getItemView makes no
        // view for it. For example, an image or video Media gives 2, and a Media of any other kind
        // gives 3.
        int type = -1;
        if (o instanceof MediaGroup) {
            type = 1;
        } else if (o instanceof Media) {
            if (((Media) o).isImage() || ((Media) o).isVideo()){
                type = 2;
            } else {
                type = 3;
            }
        }
        return type;
    }

    @Override
    public ExpandItemView<Object> getItemView(Object i) {
        ExpandItemView view = null;
        switch ((int) i) {
            case 1:
                view = new GroupHeaderView(mByType);
                // Only headers are recorded here, and this list is what release walks.
                mGroupItemViewList.add((GroupHeaderView)view);
                break;
            case 2:
                view = new MediaChildView(mByType);
                break;
            case 3:
                view = new FileChildView(mByType);
                break;
        }
        // With code -1 or any other unknown code the view stays null, gets no listener and is
        // returned as null.
        if (view != null) {
            view.setOnItemClickListener(clickListener);
        }
        return view;
    }

    public void setOnItemClickListener(BaseRecyclerAdapter.ItemClickListener listener) {
        this.clickListener = listener;
    }

    public void release() {
        for (GroupHeaderView groupItemView : mGroupItemViewList) {
            groupItemView.release();
        }
    }
}
