/*
 * Base for dialog fragments. onCreateView inflates the layout from getLayoutId and makes this
 * fragment the dialog's key listener, and onViewCreated then runs initViews, initData and
 * initListeners in that order. Each lifecycle callback pushes its FragmentEvent into
 * lifecycleSubject: after the super call while starting up, before it while tearing down.
 * bindToLifecycle hands that subject to RxLifecycle. An optional dismiss listener runs after
 * either dismiss path, and show re-adds this instance after removing any earlier add.
 */
package com.android.pelrivik.baseui;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

public abstract class BaseDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener {

    private DialogInterface.OnDismissListener dismissListener;
    /**
     * A BehaviorSubject replays the latest event to each new subscriber, so streams bound after
     * startup still see the current state.
     */
    private final io.reactivex.subjects.BehaviorSubject<FragmentEvent> lifecycleSubject = io.reactivex.subjects.BehaviorSubject.create();

    @Override
    public void dismiss() {
        // Exceptions from super.dismiss() or from the listener are discarded. The listener always
        // receives a null DialogInterface.
        try {
            super.dismiss();
            if (null != dismissListener) {
                dismissListener.onDismiss(null);
            }
        } catch (Exception e) { }
    }

    @Override
    public void dismissAllowingStateLoss() {
        // Unlike dismiss, an exception here propagates to the caller.
        super.dismissAllowingStateLoss();
        if (null != dismissListener) {
            dismissListener.onDismiss(null);
        }
    }

    @Override
    public void show(FragmentManager fm, String tag) {
        if (null != fm) {
            // Removes this instance first so a second call re-adds it, then adds it under tag in a
            // separate transaction. commitAllowingStateLoss lets both run after state is saved,
            // and a null fm does nothing.
            fm.beginTransaction().remove(BaseDialogFragment.this).commitAllowingStateLoss();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(this, tag);
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStyle has to run before the dialog is built, which is why it sits in onCreate; 0 is
        // STYLE_NORMAL.
        setStyle(0, R.style.DialogTheme);
        String tag = getClass().getSimpleName();
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(getLayoutId(), container);
        // Routes key events on the dialog to this fragment's onKey, which this abstract class
        // leaves to subclasses.
        getDialog().setOnKeyListener(this);

        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // CREATE_VIEW goes out before the hooks, so a stream bound with bindToLifecycle inside
        // them completes at DESTROY_VIEW.
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);

        initViews(view);
        initData();
        initListeners();
    }

    protected abstract int getLayoutId();

    /**
     * The three hooks do nothing by default, so a subclass overrides only the ones it needs.
     */
    protected void initViews(View view) {
    }

    protected void initData() {
    }

    protected void initListeners() {
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    public void onPause() {
        // From here on, the event is emitted before the super call, so bound streams end before
        // the fragment's own teardown work.
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    /**
     * Holds a single listener; each call replaces the last, and releaseDialog clears it.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    /**
     * These wrappers only forward, so the listener handling and exception behaviour of the
     * overridden methods apply to them too.
     */
    public void showDialog(FragmentManager fm, String tag) {
        show(fm, tag);
    }

    public void dismissDialog() {
        dismiss();
    }

    public void dismissDialogAllowingStateLoss() {
        dismissAllowingStateLoss();
    }

    public void setDialogCancelable(boolean cancelable) {
        setCancelable(cancelable);
    }

    /**
     * Drops the dismiss listener and closes the dialog if it is still added, allowing state loss,
     * so it can be called from an activity's onDestroy.
     */
    public void releaseDialog() {
        dismissListener = null;
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Streams composed with this complete at the event paired with the latest one emitted, such as
     * STOP for START.
     */
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }
}
