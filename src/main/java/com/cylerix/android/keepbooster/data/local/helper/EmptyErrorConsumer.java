package com.cylerix.android.keepbooster.data.local.helper;

import k.h.b;

/**
 * Error callback that ignores the failure entirely.
 */
public final class EmptyErrorConsumer implements b {
    public static final EmptyErrorConsumer INSTANCE = new EmptyErrorConsumer();

    private EmptyErrorConsumer() {
    }

    @Override
    public final void a(Object o) {
        // Errors are ignored
    }
}
