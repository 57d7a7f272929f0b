/*
 * Shared no-op Kotlin function, passed as the final callback of the native ad call; invoke returns
 * null.
 */
package com.cylerix.android.battery.ui;

import kotlin.jvm.functions.Function0;

public final class EmptyCallback implements Function0 {
    public static final EmptyCallback INSTANCE;

    private EmptyCallback() {
    }

    public final Object invoke() {
        return null;
    }

    static {
        EmptyCallback callback = new EmptyCallback();
        INSTANCE = callback;
    }
}
