/*
 * A RecyclerView adapter base over an inherited data list that can add one footer row after the
 * items. The isShowFooter flag drives getItemCount, getItemViewType and the footer checks in
 * binding, so with n items and the footer on, positions 0 to n-1 are items and n is the footer.
 * Subclasses create and bind item views. onBindViewHolder attaches item click, long-click and
 * per-child click listeners before calling onBindView. One footer view is held in a field and
 * reused by every footer holder.
 */
package com.pelrivik.android.base.coustom.view.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.pelrivik.android.base.R;
import com.pelrivik.android.base.coustom.view.recycler.DataListAdapter;
import com.pelrivik.android.base.coustom.view.recycler.ViewHolderWrapper;
import com.pelrivik.android.base.utils.ClickUtils;

import java.util.HashMap;

public abstract class BaseRecyclerAdapter<E, V extends View> extends DataListAdapter<E,
        ViewHolderWrapper<V>> {
    /**
     * 底部View
     */
    public static final int TYPE_FOOTER  = 1;

    /**
     * View type of every data row; getItemViewType returns only this or TYPE_FOOTER.
     */
    public static final int TYPE_NORMAL = 2;

    /**
     * 是否显示底部View
     */
    private boolean isShowFooter;

    /**
     * 底部View
     */
    private V mFooterView;

    protected abstract void onBindView(V view, E t, int pos);

    protected abstract V onCreateItemView(ViewGroup parent, int viewType);

    private ItemClickListener<E> mItemClickListener;

    private ItemLongClickListener<E> mLongItemClickListener;

    /**
     * Keyed by child view id; registering again for the same id replaces the earlier listener.
     */
    private HashMap<Integer, ViewClickListener<E>> mViewClickListeners;

    public void addOnViewClickListener(@IdRes int viewId, ViewClickListener<E> listener){
        if(mViewClickListeners == null){
            mViewClickListeners = new HashMap<>();
        }
        mViewClickListeners.put(viewId, listener);
    }

    protected V onCreateFooterHolder(ViewGroup parent, int viewType) {
        return null;
    }

    protected void onBindFooterView(V view,
                                    E model, int pos) {
    }

    /**
    * 获取子视图数量
    * @return 显示底部view返回数量加上一，否则直接返回
    */
    @Override
    public int getItemCount() {
        if (!isShowFooter) {
            return size();
        }

        // One extra slot for the footer, so 4 items give a count of 5.
        return size() + 1;
    }


    @Override
    public int getItemViewType(int position) {
        if(!isShowFooter){
            return TYPE_NORMAL;
        }
        // With the footer on, only the last position is the footer and all others are normal rows.
        if (isShowFooter && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    /**
     * 指定位置是否是底部View
     * @param pos 位置
     * @return 是否是底部View
     */
    public boolean isLoadMoreFooter(int pos) {
        return isShowFooter && pos == getItemCount() - 1;
    }

    /**
     * 底部是否需要显示
     * @param isShow 是否需要显示
     */
    public void setFooterView(boolean isShow) {
        // The old state is kept so that hiding a footer that was never shown sends no removal
        // event.
        boolean wasShown = isShowFooter;
        isShowFooter = isShow;
        if (isShowFooter) {
            // Notified after the flag changes, so getItemCount already includes the footer, and
            // its index is the last one, which is size.
            notifyItemInserted(getItemCount() - 1);
        } else if (wasShown) {
            // With the flag now false, getItemCount equals size, which was the footer's index:
            // with 4 items the footer sat at 4, so position 4 is removed.
            notifyItemRemoved(getItemCount());
        }
    }

    public void setOnItemClickListener(ItemClickListener<E> listener) {
        mItemClickListener = listener;
    }

    public void setOnLongItemClickListener(ItemLongClickListener<E> listener) {
        mLongItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(final ViewHolderWrapper<V> holder, final int pos) {
        // Footer rows span every column of a staggered grid and get no other binding here.
        if (isShowFooter && pos == getItemCount() - 1) {
            if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager
                    .LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams params =
                        (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams
                                ();
                params.setFullSpan(true);
            }
        } else {
            // Normal rows bind nothing while the inherited data list is null or empty.
            if(data == null || data.size() <= 0)
                return;
            final V view = holder.getItemView();

            if(mItemClickListener != null) {
                // The lambda captures pos at bind time, so it reports the position the row had
                // when it was last bound.
                view.setOnClickListener(v -> mItemClickListener.onItemClick(v,
                        get(pos), pos));
            }

            if(mLongItemClickListener != null){
                view.setOnLongClickListener(v -> dispatchItemLongClick(pos, v));
            }

            if(mViewClickListeners != null && mViewClickListeners.size() > 0){
                for (final Integer viewId : mViewClickListeners.keySet()) {
                    // Ids not found in this row's view are skipped.
                    View childView = view.findViewById(viewId);
                    if(childView == null)
                        continue;
                    childView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clicks that ClickUtils.isFastClick flags are dropped before the
                            // listener runs.
                            if (ClickUtils.isFastClick()) {
                                return;
                            }
                            mViewClickListeners.get(viewId).onViewClick(v, get(pos), pos);
                        }
                    });
                }
            }

            onBindView(holder.getItemView(), get(pos), pos);
        }
    }

    public class FooterHolder extends ViewHolderWrapper<V> {

        public FooterHolder(V view) {
            super(view);
        }
    }

    @Override
    public ViewHolderWrapper<V> onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer type yields a footer only while the flag is on; otherwise the subclass
        // creates an item view.
        if (isShowFooter && viewType == TYPE_FOOTER) {
            if(mFooterView != null){
                // The shared footer view is detached from any earlier parent first, because
                // Android refuses to add a view that already has a parent.
                if(mFooterView.getParent() != null){
                    ((ViewGroup) mFooterView.getParent()).removeView(mFooterView);
                }
            }else {
                // Without a preset footer view, the default footer layout is inflated and cast to
                // V unchecked.
                mFooterView = (V) LayoutInflater.from(parent.getContext()).inflate(R.layout
                        .layout_footer_media, parent, false);
            }
            return new FooterHolder(mFooterView);
        } else {
            return new ViewHolderWrapper<>(onCreateItemView(parent, viewType));
        }
    }

    /**
     * Takes a caller-built footer view: non-null shows it and notifies an insertion at the last
     * index, null hides it.
     */
    public void setFooterView(View root) {
        mFooterView = (V) root;
        if(root != null) {
            isShowFooter = true;
            notifyItemInserted(getItemCount() - 1);
        }else {
            boolean wasShown = isShowFooter;
            isShowFooter = false;
            if (wasShown) {
                notifyItemRemoved(getItemCount());
            }
        }
    }

    public interface ItemClickListener<T> {
        void onItemClick(View view, T t, int pos);
    }

    public interface ItemLongClickListener<T> {
        void onItemLongClick(View view, T t, int pos);
    }

    public interface ViewClickListener<T> {
        void onViewClick(View view, T t, int pos);
    }

    /**
     * Returns false, so Android treats the long click as not consumed.
     */
    public boolean dispatchItemLongClick(int position, View v) {
        mLongItemClickListener.onItemLongClick(v, get(position), position);
        return false;
    }
}
