/*
 * ViewHolder that caches child views by id so repeated lookups skip findViewById, with chainable
 * setters for visibility, image and text that all go through that cache.
 */
package com.pelrivik.android.base.coustom.view.adapter.holder;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * <pre>
 *     desc   : adapter ViewHolder
 * </pre>
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views;

    public ItemViewHolder(View itemView) {
        super(itemView);
        this.views = new SparseArray<>();
    }

    public ItemViewHolder(ViewGroup parent, @LayoutRes int
            layoutResId) {
        // Inflates with attachToRoot false so the RecyclerView adds the row itself, while parent
        // still supplies the layout params.
        this(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }


    public ItemViewHolder setVisible(@IdRes int viewId, boolean visible) {
        View view = getView(viewId);
        // GONE rather than INVISIBLE, so a hidden view gives up its space in the layout.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ItemViewHolder setImageResource2(@IdRes int viewId, @DrawableRes int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public ItemViewHolder setText2(@IdRes int id, CharSequence text) {
        TextView view = getView(id);
        view.setText(text);
        return this;
    }

    /**
     * The first call for an id searches itemView and stores the result; the cast is unchecked, so
     * asking for the wrong type fails where the result is assigned.
     */
    public <T extends View> T getView(@IdRes int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }
}
