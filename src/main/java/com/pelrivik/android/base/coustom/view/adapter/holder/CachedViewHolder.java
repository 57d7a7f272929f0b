package com.pelrivik.android.base.coustom.view.adapter.holder;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Provide container of views according each type of item. All instances of{@link View} used to
 * represents items are internally cached and can be obtained by calling {@link #getView(int)}
 * <p>
 * Instances of the same time of{@link RecyclerView.ViewHolder} can (or
 * should) extends {@link CachedViewHolder} to be able to use method
 * {@link #getView(int)} to obtain items
 * <p>
 * The <strong>ViewHolder pattern</strong> is already implemented by this class.
 *
 */
public class CachedViewHolder extends RecyclerView.ViewHolder {

    /**
     * Internal collection of views used by this ViewHolder
     */
    private final SparseArray<View> views;

    /**
     * Construct the {@link CachedViewHolder}
     *
     * @param itemView Instance of {@link View} to be cached
     */
    public CachedViewHolder(View itemView) {
        super(itemView);
        this.views = new SparseArray<View>();
    }

    public CachedViewHolder(ViewGroup parent, @LayoutRes int
            layoutResId) {
        // Inflated against the parent for its layout params but not attached, because RecyclerView
        // adds the item view itself.
        this(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    /**
     * Obtain the {@link View} represented by <code>id</code>
     *
     * @param id Represents the ID of the View to be cached
     *
     * @return Instance of The View that the <code>id</code> represents
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int id) {
        View view = views.get(id);

        // A null entry means the id was never looked up or was not found. Either way the item view
        // is searched and the result, even null, is stored.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }

        // Unchecked cast: the caller's target type decides T, and a mismatch throws
        // ClassCastException at the call site.
        return (T) view;
    }
}
