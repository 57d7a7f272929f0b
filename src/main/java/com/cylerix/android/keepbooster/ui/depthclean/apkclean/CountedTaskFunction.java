package com.cylerix.android.keepbooster.ui.depthclean.apkclean;

/**
 * Adapts CountedTask.countTrash to the mapping function used by the stream in CountedTask.onEvent.
 */
public final class CountedTaskFunction implements rx.functions.Func1 {

    public CountedTaskFunction(CountedTask task) {
        this.task = task;
    }

    /**
     * Counts the special app caches and passes the argument on.
     *
     * @param value the input
     * @return the given input
     */
    @Override
    public final Object call(Object value) {
        // Runs the count on the calling thread and returns the same Integer, so the stream value
        // is unchanged; a non-Integer input fails the cast.
        return task.countTrash((Integer) value);
    }

    public final CountedTask task;

}
