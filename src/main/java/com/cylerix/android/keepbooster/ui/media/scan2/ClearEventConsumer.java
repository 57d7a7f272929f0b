package com.cylerix.android.keepbooster.ui.media.scan2;

import com.cylerix.android.keepbooster.command.MarkerCommandB;
import com.pelrivik.android.base.EventBus;

import io.reactivex.functions.Consumer;

import java.util.Objects;

/**
 * Success handler for startScan. The value scanAllDirs emits is ignored, and
 * MarkerCommandB is posted once all four directories are scanned.
 */
public final class ClearEventConsumer implements Consumer<Object> {

    public final CollectStore store;

    public ClearEventConsumer(CollectStore collectStore) {
        this.store = collectStore;
    }

    @Override
    public final void accept(Object obj) {
        // Throws NullPointerException here if the consumer was built with a null store.
        Objects.requireNonNull(this.store);
        EventBus.getInstance().post(new MarkerCommandB());
    }
}
