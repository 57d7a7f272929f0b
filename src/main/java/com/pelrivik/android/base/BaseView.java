package com.pelrivik.android.base;

import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * A screen that a presenter drives. Streams the presenter starts are bound to the screen's
 * lifecycle; Rx activities and fragments already provide bindToLifecycle.
 */
public interface BaseView {

    <T> LifecycleTransformer<T> bindToLifecycle();
}
