/*
 * Adapter for DangerousPermissionsApp items in which ad entries get their own holder:
 * getItemViewType returns 100 when an item's isAd is true and 2 otherwise, and createView builds
 * DangerousPermissionsADViewHolder for 100 and DangerousPermissionsViewHolder for any other type.
 */
package com.cylerix.android.keepbooster.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.cylerix.android.keepbooster.adapter.holder.DangerousPermissionsADViewHolder;
import com.cylerix.android.keepbooster.adapter.holder.DangerousPermissionsViewHolder;
import com.cylerix.android.keepbooster.data.DangerousPermissionsApp;
import com.pelrivik.android.base.coustom.view.adapter.BaseHolder;
import com.pelrivik.android.base.coustom.view.adapter.base.BaseItemAdapter;

public class DangerousPermissionsAdapter extends BaseItemAdapter {

    @Override
    protected View createView(ViewGroup parent, int viewType) {
        return viewType == 100 ? new DangerousPermissionsADViewHolder(parent.getContext()) : new DangerousPermissionsViewHolder(parent.getContext());
    }

    @Override
    protected void convert(View view, Object data, int position) {
        ((BaseHolder) view).bindData((DangerousPermissionsApp) data);
    }

    @Override
    public int getItemViewType(int position) {
        // Every item in data has to be a DangerousPermissionsApp, or this cast throws.
        DangerousPermissionsApp dangerousPermissionsApp = (DangerousPermissionsApp) data.get(position);
        return dangerousPermissionsApp.isAd()?100:2;
    }
}
