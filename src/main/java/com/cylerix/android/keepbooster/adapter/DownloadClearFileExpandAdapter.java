/*
 * Supplies item views for an expandable list of SpecialFileGroup headers and their Media children.
 * getItemViewType gives code 1 for a group and 3 for any Media. getItemView builds a header for
 * code 1 and a download file row for code 3. Headers also receive byIndex, and they are recorded
 * so that release can free them together.
 */
package com.cylerix.android.keepbooster.adapter;

import com.cylerix.android.keepbooster.adapter.item.DownloadFileChildView;
import com.cylerix.android.keepbooster.adapter.item.GroupHeaderView;
import com.cylerix.android.keepbooster.adapter.item.MediaChildView;
import com.cylerix.android.keepbooster.adapter.expand.ExpandItemView;
import com.cylerix.android.keepbooster.bean.Media;
import com.cylerix.android.keepbooster.bean.SpecialFileGroup;
import com.pelrivik.android.base.coustom.view.adapter.base.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class DownloadClearFileExpandAdapter extends com.cylerix.android.keepbooster.adapter.expand.BaseExpandableAdapter {
    private BaseRecyclerAdapter.ItemClickListener clickListener;
    private List<GroupHeaderView> mGroupItemViewList = new ArrayList<>();
    private int mByType;
    /**
     * Handed only to header views, along with mByType.
     */
    private int byIndex;

    public DownloadClearFileExpandAdapter(List<SpecialFileGroup> dataGroup, int byType, int byIndex) {
        super(dataGroup);
        mByType = byType;
        this.byIndex = byIndex;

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
        int type = -1;
        if (o instanceof SpecialFileGroup) {
            type = 1;
        } else if (o instanceof Media) {
            // Every Media maps to 3 whatever its kind, so children always use the download file
            // row. Any other object yields -1.
            type = 3;
        }
        return type;
    }
    @Override
    public ExpandItemView<Object> getItemView(Object i) {
        ExpandItemView view = null;
        switch ((int) i) {
            case 1:
                view = new GroupHeaderView(mByType,byIndex);
                // Only headers are recorded, and release walks this list.
                mGroupItemViewList.add((GroupHeaderView)view);
                break;
            case 2:
                view = new MediaChildView(mByType);
                break;
            case 3:
                view = new DownloadFileChildView(mByType);
                break;
        }
        // With code -1 or any unknown code the view stays null, gets no listener and is returned
        // as null.
        if (view != null) {
            view.setOnItemClickListener(clickListener);
        }
        return view;
    }

    public void setOnItemClickListener(BaseRecyclerAdapter.ItemClickListener listener) {
        // Read at view creation, so only views built after this call receive the listener.
        this.clickListener = listener;
    }

    public void release() {
        for (GroupHeaderView groupItemView : mGroupItemViewList) {
            groupItemView.release();
        }
    }
}
