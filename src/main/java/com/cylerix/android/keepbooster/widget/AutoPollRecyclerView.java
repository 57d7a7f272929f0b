/*
 * Scrolls a RecyclerView one pixel sideways every 32 ms while running, pausing on touch down and
 * restarting when the touch ends. A static Runnable holds the view weakly and reposts itself
 * through the view's message queue, so the running and autoPollEnabled flags alone decide whether
 * the loop continues.
 */
package com.cylerix.android.keepbooster.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.cylerix.android.keepbooster.util.AppUtilsKt;

import java.lang.ref.WeakReference;

public class AutoPollRecyclerView extends RecyclerView {

    private boolean running;
    private boolean autoPollEnabled = true;
    /**
     * A single shared task instance lets removeCallbacks cancel exactly the pending post.
     */
    AutoPollRecyclerView.AutoScrollTask pollTask = new AutoPollRecyclerView.AutoScrollTask(this);

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int i = ev.getAction();
        switch (i) {
            case MotionEvent.ACTION_DOWN:
                // Cancels the pending step so the scroll does not move under the user's finger.
                if (running) {
                    running = false;
                    removeCallbacks(pollTask);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            // Action code 4 is handled the same as up and cancel.
            case 4:
                if (autoPollEnabled) {
                    // Clearing any pending post before reposting keeps only one scroll loop in the
                    // queue.
                    if (running) {
                        running = false;
                        removeCallbacks(pollTask);
                    }
                    autoPollEnabled = true;
                    running = true;
                    postDelayed(pollTask, 32);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }


    static class AutoScrollTask implements Runnable {
        /**
         * A weak reference keeps a queued task from holding a detached view in memory.
         */
        private final WeakReference<AutoPollRecyclerView> viewRef;

        public AutoScrollTask(AutoPollRecyclerView recyclerView) {
            viewRef = new WeakReference<>(recyclerView);
        }

        public void run() {
            AutoPollRecyclerView recyclerView = viewRef.get();
            if (recyclerView != null && recyclerView.running && recyclerView.autoPollEnabled) {
                int offset = 1;
                // In right-to-left layouts the step is reversed.
                if (AppUtilsKt.isRtlLayout()) {
                    offset = -1;
                }
                recyclerView.scrollBy(offset, 0);
                // The task reposts only while both flags stay set, so clearing running ends the
                // loop after the current step.
                recyclerView.postDelayed(recyclerView.pollTask, 32);
            }
        }
    }
}
