package com.cylerix.android.keepbooster.ui.special.arrange;

// Swallows errors of the scan stream.
public final class ScanErrorConsumer implements k.h.b {
    /**
     * The class holds no state, so one shared instance is reused.
     */
    public static final ScanErrorConsumer INSTANCE = new ScanErrorConsumer();

    private ScanErrorConsumer() {
    }

    @Override
    public final void a(Object obj) {
        Throwable th = (Throwable) obj;
    }
}
