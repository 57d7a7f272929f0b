package com.pelrivik.android.base;

import java.lang.ref.SoftReference;

/**
 * Base of the presenters. The view is held softly, so a presenter never keeps a closed screen
 * alive.
 */
public class BasePresenter<V> {

    /**
     * get() returns null once the view is cleared or collected, so callers check before use.
     */
    protected SoftReference<V> viewRef;

    public BasePresenter(V view) {
        this.viewRef = new SoftReference<>(view);
    }

    /**
     * Drops the view; the presenter keeps working without one.
     */
    public void onDestroy() {
        if (viewRef != null) {
            viewRef.clear();
        }
    }
}
