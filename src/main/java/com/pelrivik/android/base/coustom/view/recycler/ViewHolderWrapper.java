/*
 * ViewHolder that keeps its item view as type V, so getItemView returns it without a cast.
 */
package com.pelrivik.android.base.coustom.view.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHolderWrapper<V extends View> extends RecyclerView.ViewHolder {

    private V view;

    public ViewHolderWrapper(V view) {
        super(view);
        this.view = view;
    }

    public V getItemView() {
        return view;
    }
}
