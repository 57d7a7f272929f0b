package com.pelrivik.android.base;

/**
 * State changes of a page's content that the base fragment hands on to its subclasses.
 */
public interface ViewCallbacks {

    /**
     * Every method is abstract, so an implementer must provide all five, even the ones it ignores.
     */
    void onVisibilityChanged(boolean isVisible);

    void onRefresh();

    void onLoadStart();

    void onLoadFinish();

    void onRetry();
}
