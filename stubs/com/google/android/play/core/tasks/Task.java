// Stand-in for Google Play Core's com.google.android.play.core.tasks.Task (Play Core 1.x, not
// served; app-update 2.x is, but it reaches the Play Store, which is not here): only the members
// this app calls.
package com.google.android.play.core.tasks;

import android.os.Handler;
import android.os.Looper;

/**
 * The result of a Play request, already finished: listeners added to it are called on the main
 * thread, as Play calls them, with the result or the error it holds.
 */
public final class Task<ResultT> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final ResultT result;
    private final Exception error;

    private Task(ResultT result, Exception error) {
        this.result = result;
        this.error = error;
    }

    public static <ResultT> Task<ResultT> forResult(ResultT result) {
        return new Task<>(result, null);
    }

    public static <ResultT> Task<ResultT> forFailure(Exception error) {
        return new Task<>(null, error);
    }

    public boolean isSuccessful() {
        return error == null;
    }

    /**
     * A failed task gives null here, where Play Core's getResult throws RuntimeExecutionException.
     */
    public ResultT getResult() {
        return result;
    }

    public Task<ResultT> addOnCompleteListener(final OnCompleteListener<ResultT> listener) {
        MAIN.post(() -> listener.onComplete(this));
        return this;
    }

    public Task<ResultT> addOnSuccessListener(final OnSuccessListener<? super ResultT> listener) {
        if (error == null) {
            MAIN.post(() -> listener.onSuccess(result));
        }
        return this;
    }

    public Task<ResultT> addOnFailureListener(final OnFailureListener listener) {
        if (error != null) {
            MAIN.post(() -> listener.onFailure(error));
        }
        return this;
    }
}
