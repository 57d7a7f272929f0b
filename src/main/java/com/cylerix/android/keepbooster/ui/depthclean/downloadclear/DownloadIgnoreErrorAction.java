/*
 * Error consumer that discards every Throwable it is given. Its private constructor leaves the
 * shared INSTANCE as the only object, so errors passed to it vanish silently.
 */
package com.cylerix.android.keepbooster.ui.depthclean.downloadclear;

import io.reactivex.functions.Consumer;

public final class DownloadIgnoreErrorAction implements Consumer<Throwable> {

    public static final DownloadIgnoreErrorAction INSTANCE = new DownloadIgnoreErrorAction();

    private DownloadIgnoreErrorAction() {
    }

    /**
     * Ignores the given error.
     *
     * @param throwable the error
     */
    @Override
    public final void accept(Throwable throwable) {
        // empty
    }
}
