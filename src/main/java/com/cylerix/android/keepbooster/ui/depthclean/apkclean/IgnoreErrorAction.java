package com.cylerix.android.keepbooster.ui.depthclean.apkclean;

/**
 * Shared no-op error callback; errors from the count stream are dropped.
 */
public final class IgnoreErrorAction implements rx.functions.Action1 {

    public static final IgnoreErrorAction INSTANCE = new IgnoreErrorAction();

    private IgnoreErrorAction() {
    }

    /**
     * Ignores the given error.
     *
     * @param error the error
     */
    @Override
    public final void call(Object error) {
        // empty
    }
}
