/*
 * Observable source that emits the running app processes from RunningProcessProvider once and then
 * completes.
 */
package com.cylerix.android.keepbooster.util;

import android.app.ActivityManager;
import android.content.Context;

import com.cylerix.android.keepbooster.provider.RunningProcessProvider;

import java.util.List;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class RunningProcessSource implements ObservableOnSubscribe {
    public final Context context;

    public RunningProcessSource(Context context) {
        this.context = context;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = RunningProcessProvider.getRunningProcesses(this.context);
        // A null list emits nothing, so subscribers see only onComplete. An empty list is still
        // emitted.
        if (runningProcesses != null) {
            emitter.onNext(runningProcesses);
        }
        emitter.onComplete();
    }
}
