package com.cylerix.android.keepbooster.util;

import android.util.Log;
import android.widget.Toast;

import me.drakeet.support.toast.BadTokenListener;

/**
 * ToastCompat calls this instead of crashing when the toast's window token is already gone; the
 * toast is dropped and the event logged.
 */
final class ToastBadTokenListener implements BadTokenListener {
    /**
     * The listener keeps no state, so one shared instance serves every toast. The private
     * constructor keeps it the only one.
     */
    static final ToastBadTokenListener INSTANCE = new ToastBadTokenListener();

    private ToastBadTokenListener() {
    }

    @Override
    public void onBadTokenCaught(Toast toast) {
        Log.w("ToastUtils", "toast dropped: its window token is no longer valid");
    }
}
