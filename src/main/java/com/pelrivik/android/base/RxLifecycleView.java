package com.pelrivik.android.base;

import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * A presenter's view whose streams end with its lifecycle.
 */
public interface RxLifecycleView extends BaseView {

    /**
     * Only delegates, so both names end a stream at the same lifecycle event.
     */
    default <T> LifecycleTransformer<T> bindLifecycle() {
        return bindToLifecycle();
    }
}
