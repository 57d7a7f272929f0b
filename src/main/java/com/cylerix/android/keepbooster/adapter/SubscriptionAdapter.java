/*
 * Shows a list of Vip items, each in a VipView3Holder view created from the parent's context;
 * convert casts the view and the item back to those types and binds the item.
 */
package com.cylerix.android.keepbooster.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.cylerix.android.keepbooster.adapter.holder.VipView3Holder;
import com.cylerix.android.keepbooster.data.net.model.Vip;
import com.pelrivik.android.base.coustom.view.adapter.base.BaseItemAdapter;

public class SubscriptionAdapter extends BaseItemAdapter {


    @Override
    protected View createView(ViewGroup parent, int viewType) {
        return new VipView3Holder(parent.getContext());
    }

    @Override
    protected void convert(View view, Object item, int position) {
        VipView3Holder vipView3Holder = (VipView3Holder) view;
        vipView3Holder.bind((Vip) item);

    }
}
