package com.pelrivik.android.base.coustom.view.adapter.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.pelrivik.android.base.coustom.view.recycler.DataListAdapter;
import com.pelrivik.android.base.coustom.view.recycler.ViewHolderWrapper;

/**
 * <pre>
 *     desc   : 自定义  base adapter
 *     remark : 避免每次创建adapter都得写重复的onCreate绑定itemView
 * </pre>
 */
public abstract class BaseItemAdapter<E, V extends View> extends DataListAdapter<E,
        ViewHolderWrapper<V>> {
    private OnItemClickListener<E> listener;

    /**
     * Provide callback to whom implement this interface inform her/him that an item was clicked
     *
     * @param <T> Type of the items of the {@link BaseItemAdapter}
     */
    public interface OnItemClickListener<T> {

        /**
         * Is called when an item of an instance of {@link BaseItemAdapter} is clicked
         *
         * @param view      The View clicked
         * @param item      The Item clicked
         * @param position  Position of the item in the collection
         */
        void onItemClick(View view, T item, int position);

    }

    protected abstract V createView(ViewGroup parent, int viewType);

    @Override
    public int getItemViewType(int position) {
        // Every position reports type 2, so createView always receives 2.
        return 2;
    }

    @Override
    public int getItemCount() {
        return size();
    }

    public void setOnItemClickListener(OnItemClickListener<E> listener) {
        this.listener = listener;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolderWrapper holder, int
            position) {
        // Nothing is bound while the list is empty.
        if (data != null && data.size() > 0) {
            V itemView = (V) holder.getItemView();
            if (listener != null) {
                // The listener is read at bind time, so one set later applies only to rows bound
                // after that. The click reports the position from this bind.
                itemView.setOnClickListener(v -> listener.onItemClick(v, get(position), position));
            }
            convert((V) ((ViewHolderWrapper<? extends V>) holder)
                            .getItemView(),
                    get(position), position);
        }
    }

    @NonNull
    @Override
    public ViewHolderWrapper onCreateViewHolder(@NonNull ViewGroup parent,
                                                int viewType) {
        // The holder's item view is the view from createView itself, so convert receives it back
        // unchanged.
        return new ViewHolderWrapper<V>(createView(parent, viewType));

    }


    protected abstract void convert(V view, E item, int position);

}
