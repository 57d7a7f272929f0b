/*
 * Checklist adapter for FeedbackItem entries: each item carries its own checked flag, toggleItem
 * and setAllSelected change those flags and redraw the whole list, and getSelectedNames collects
 * the types of the checked items in list order.
 */
package com.cylerix.android.keepbooster.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.cylerix.android.keepbooster.adapter.holder.FeedbackViewHolder;
import com.cylerix.android.keepbooster.data.FeedbackItem;
import com.jalvator.ads.device.AdDataUtil;
import com.pelrivik.android.base.coustom.view.adapter.BaseHolder;
import com.pelrivik.android.base.coustom.view.adapter.base.BaseItemAdapter;

import java.util.ArrayList;

public class FeedbackAdapter extends BaseItemAdapter {

    @Override
    protected View createView(ViewGroup parent, int viewType) {
        return new FeedbackViewHolder(parent.getContext());
    }

    @Override
    protected void convert(View view, Object data, int position) {
        ((BaseHolder) view).bindData((FeedbackItem) data);
    }

    public ArrayList<String> getSelectedNames() {
        // An empty data list gives null rather than an empty list, so callers have to check for
        // null.
        if (AdDataUtil.isEmpty(data)) return null;
        ArrayList<String> mFeedbackReasonUse = new ArrayList<>();
        for (Object o : data) {
            FeedbackItem item = (FeedbackItem) o;
            if (item.isChecked()) {
                // The type string is what gets collected, so two checked items of the same type
                // both appear.
                mFeedbackReasonUse.add(item.getType());
            }
        }
        return mFeedbackReasonUse;
    }

    public void toggleItem(int position) {
        // position is not range-checked; the item's flag is flipped in place, then
        // notifyDataSetChanged redraws every row.
        if (AdDataUtil.isEmpty(data)) return;
        FeedbackItem feedbackAppBean = (FeedbackItem) data.get(position);
        if (feedbackAppBean != null) {
            feedbackAppBean.setChecked(!feedbackAppBean.isChecked());
        }
        notifyDataSetChanged();
    }

    public void setAllSelected(boolean isChecked) {
        if (AdDataUtil.isEmpty(data)) return;
        for (Object o : data) {
            FeedbackItem feedbackAppBean = (FeedbackItem) o;
            feedbackAppBean.setChecked(isChecked);
        }
        notifyDataSetChanged();
    }

}
