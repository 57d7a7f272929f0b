package com.cylerix.android.keepbooster.ui.depthclean.apkclean;

/**
 * Shared no-op error callback; errors from the count stream are dropped.
 */
public final class IgnoreErrorAction implements k.h.b {

    public static final IgnoreErrorAction INSTANCE = new IgnoreErrorAction();

    private IgnoreErrorAction() {
    }

    /**
     * Ignores the given error.
     *
     * @param error the error
     */
    @Override
    public final void a(Object error) {
        // empty
    }
}
