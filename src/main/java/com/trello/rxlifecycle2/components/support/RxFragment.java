/*
 * Mirrors the activity variant for support fragments. A BehaviorSubject records each fragment
 * lifecycle event, including the view's own create and destroy. bindToLifecycle passes it to
 * RxLifecycleAndroid, which ends a stream at the event that matches the stage where it was bound.
 */
package com.trello.rxlifecycle2.components.support;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * Pushes each fragment lifecycle event into lifecycleSubject for streams bound through
 * bindToLifecycle().
 * Overrides must call super or events stop.
 */
public abstract class RxFragment extends Fragment {
  /**
   * Per-fragment subject that replays the latest event to each new subscriber and is never
   * completed.
   */
  private final io.reactivex.subjects.BehaviorSubject<FragmentEvent> lifecycleSubject =
      io.reactivex.subjects.BehaviorSubject.create();

  @CheckResult
  @NonNull
  public final <T> com.trello.rxlifecycle2.LifecycleTransformer<T> bindToLifecycle() {
    // Returns a new transformer over the shared subject each time it is called.
    return com.trello.rxlifecycle2.android.RxLifecycleAndroid.bindFragment(lifecycleSubject);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Only the Activity overload of onAttach is overridden, so ATTACH is sent whenever the
    // framework calls that overload.
    lifecycleSubject.onNext(FragmentEvent.ATTACH);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    lifecycleSubject.onNext(FragmentEvent.CREATE);
  }

  @Override
  public void onDestroy() {
    // Teardown events are sent before super so bound streams can finish while the fragment and its
    // view are still intact. Setup events are sent after super for the same reason.
    lifecycleSubject.onNext(FragmentEvent.DESTROY);
    super.onDestroy();
  }

  @Override
  public void onDestroyView() {
    lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
    // DESTROY_VIEW is sent while the view still exists, so streams bound to the view's stage can
    // stop before it goes away.
    super.onDestroyView();
  }

  @Override
  public void onDetach() {
    lifecycleSubject.onNext(FragmentEvent.DETACH);
    super.onDetach();
  }

  @Override
  public void onPause() {
    lifecycleSubject.onNext(FragmentEvent.PAUSE);
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    lifecycleSubject.onNext(FragmentEvent.RESUME);
  }

  @Override
  public void onStart() {
    super.onStart();
    lifecycleSubject.onNext(FragmentEvent.START);
  }

  @Override
  public void onStop() {
    lifecycleSubject.onNext(FragmentEvent.STOP);
    super.onStop();
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // CREATE_VIEW is sent once the view exists. A stream bound here ends at DESTROY_VIEW, not at
    // DESTROY, so it does not outlive the view.
    lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
  }
}
