package com.pelrivik.android.base.coustom.view.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.IdRes;

/**
 * A list row that is itself the view: it inflates getLayoutId() into itself when created and
 * shows one item when bound. Subclasses override bindData, or bind; onBindView and bind lead to
 * bindData.
 */
public abstract class BaseHolder extends FrameLayout {

    private final SparseArray<View> views = new SparseArray<>();

    public BaseHolder(Context context) {
        super(context);
        // Runs inside the constructor chain, before the subclass's fields are set, so getLayoutId
        // must not read them.
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
    }

    public abstract int getLayoutId();

    public void bindData(Object data) {
    }

    /**
     * Overriding bind or onBindView without calling super cuts bindData out of the chain.
     */
    public void bind(Object data) {
        bindData(data);
    }

    public void onBindView(Object data) {
        bind(data);
    }

    /**
     * The child view with the id, looked up once and then cached.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int id) {
        View view = views.get(id);
        if (view == null) {
            view = findViewById(id);
            views.put(id, view);
        }
        // The cast is unchecked; a wrong T fails with ClassCastException where the caller assigns
        // the result.
        return (T) view;
    }
}
