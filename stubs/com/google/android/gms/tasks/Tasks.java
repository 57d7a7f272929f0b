// Stand-in for Play services tasks (gms.tasks), as the Firebase stand-ins answer: only the members
// this app's stand-ins call.
package com.google.android.gms.tasks;

public final class Tasks {
    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Task<>(result, null);
    }
}
