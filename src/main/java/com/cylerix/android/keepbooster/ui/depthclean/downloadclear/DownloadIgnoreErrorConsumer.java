/*
 * Consumer that swallows any Throwable without logging or rethrowing. The constructor is private,
 * so callers share the single INSTANCE, and no error handed to it is reported.
 */
package com.cylerix.android.keepbooster.ui.depthclean.downloadclear;

import io.reactivex.functions.Consumer;

public final class DownloadIgnoreErrorConsumer implements Consumer<Throwable> {

    public static final DownloadIgnoreErrorConsumer INSTANCE = new DownloadIgnoreErrorConsumer();

    private DownloadIgnoreErrorConsumer() {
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
