package com.cylerix.android.keepbooster.data.model;

import rx.functions.Action1;

/**
 * End of a background cleanAll. The size cleaned is counted by whoever called cleanAll, from
 * getTotalSize, so nothing is added here.
 */
public final class CleanAllCallback implements Action1<Long> {
    /**
     * It holds no state, so this one shared instance serves every caller.
     */
    public static final CleanAllCallback INSTANCE = new CleanAllCallback();

    private CleanAllCallback() {
    }

    @Override
    public void call(Long freed) {
    }
}
