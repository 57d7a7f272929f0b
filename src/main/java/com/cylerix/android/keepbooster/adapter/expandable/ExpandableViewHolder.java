/*
 * Inflates a row from its delegate's layout and keeps the delegate, which does all the binding;
 * the adapter reaches the delegate through itemProvider.
 */
package com.cylerix.android.keepbooster.adapter.expandable;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.pelrivik.android.base.coustom.view.recycler.ViewHolderWrapper;

public class ExpandableViewHolder extends ViewHolderWrapper {
    protected ItemDelegate<Object> itemProvider;
    public ExpandableViewHolder(Context context, ViewGroup parent, ItemDelegate<Object> itemProvider) {
        super(LayoutInflater.from(context).inflate(itemProvider.getLayoutId(), parent, false));
        // Rows are made clickable whatever the layout says.
        this.itemView.setClickable(true);
        this.itemProvider=itemProvider;
        // init view first
        this.itemProvider.initView(itemView);
        // then set layout complete
        this.itemProvider.onReady();
    }
}
