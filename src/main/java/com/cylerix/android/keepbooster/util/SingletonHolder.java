/*
 * Shared stateless Callback instance; the class adds no behavior of its own.
 */
package com.cylerix.android.keepbooster.util;

import lib.core.base.callback.Callback;

public final class SingletonHolder implements Callback {
    public static final SingletonHolder INSTANCE = new SingletonHolder();

    private SingletonHolder() {
    }
}
