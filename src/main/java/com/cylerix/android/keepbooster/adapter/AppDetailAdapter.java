/*
 * List adapter for PermissionsApp items: every position gets a new AppDetailViewHolder, whatever
 * its view type, and convert binds the item to that view.
 */
package com.cylerix.android.keepbooster.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.cylerix.android.keepbooster.adapter.holder.AppDetailViewHolder;
import com.cylerix.android.keepbooster.data.PermissionsApp;
import com.pelrivik.android.base.coustom.view.adapter.BaseHolder;
import com.pelrivik.android.base.coustom.view.adapter.base.BaseItemAdapter;

public class AppDetailAdapter extends BaseItemAdapter {

    @Override
    protected View createView(ViewGroup parent, int viewType) {
        return new AppDetailViewHolder(parent.getContext());
    }

    /**
     * The cast fails if data holds anything other than PermissionsApp.
     */
    @Override
    protected void convert(View view, Object data, int position) {
        ((BaseHolder) view).bindData((PermissionsApp) data);
    }
}
