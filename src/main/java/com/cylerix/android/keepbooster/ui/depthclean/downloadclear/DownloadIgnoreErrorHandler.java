/*
 * Drops every Throwable passed to accept and has no other effect. Because the constructor is
 * private, the static INSTANCE is the one object, and errors sent to it are lost.
 */
package com.cylerix.android.keepbooster.ui.depthclean.downloadclear;

import io.reactivex.functions.Consumer;

public final class DownloadIgnoreErrorHandler implements Consumer<Throwable> {

    public static final DownloadIgnoreErrorHandler INSTANCE = new DownloadIgnoreErrorHandler();

    private DownloadIgnoreErrorHandler() {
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
