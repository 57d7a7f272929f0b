/*
 * A BehaviorSubject holds the activity's latest lifecycle event, and bindToLifecycle gives it to
 * RxLifecycleAndroid. The transformer it returns ends a bound stream at the teardown event that
 * matches the stage where it was bound. Each lifecycle override pushes one event, so the subject
 * always reflects the stage the activity is in.
 */
package com.trello.rxlifecycle2.components.support;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * Pushes each lifecycle event into lifecycleSubject for streams bound through
 * bindToLifecycle(). Subclasses
 * overriding these methods must call super or events stop.
 */
public abstract class RxAppCompatActivity extends AppCompatActivity {
    /**
     * Each instance has its own subject, which is never completed. A BehaviorSubject replays its
     * last value, so a stream bound after onResume starts from RESUME at once.
     */
    private final io.reactivex.subjects.BehaviorSubject<ActivityEvent> lifecycleSubject =
        io.reactivex.subjects.BehaviorSubject.create();

    @CheckResult
    @NonNull
    public final <T> com.trello.rxlifecycle2.LifecycleTransformer<T> bindToLifecycle() {
        // Each call builds a new transformer over the same subject. @CheckResult marks that the
        // result must be applied, typically with compose.
        return com.trello.rxlifecycle2.android.RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }

    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Events on the way up are emitted after super and events on the way down before super, so
        // subscribers react while the activity is still in its previous state.
        super.onCreate(savedInstanceState);
        // CREATE is the first event. Before it the subject has no value to replay.
        lifecycleSubject.onNext(ActivityEvent.CREATE);
    }

    @Override
    @CallSuper
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    @CallSuper
    protected void onPause() {
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    @CallSuper
    protected void onResume() {
        super.onResume();
        // RESUME is the last event on the way up, so it marks the fully visible, interactive
        // state.
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    @CallSuper
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    @CallSuper
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }
}
