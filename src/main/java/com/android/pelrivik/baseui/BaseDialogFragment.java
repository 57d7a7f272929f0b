package com.android.pelrivik.baseui;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * Abstract and implementing OnKeyListener, so subclasses must supply onKey for the key listener
 * set in onCreateView.
 */
public abstract class BaseDialogFragment extends androidx.fragment.app.k_2 implements DialogInterface.OnKeyListener {

    private DialogInterface.OnDismissListener dismissListener;
    /**
     * Every lifecycle callback pushes its event here; bindToLifecycle derives from it.
     */
    private final io.reactivex.subjects.a<FragmentEvent> lifecycleSubject = io.reactivex.subjects.a.B();

    @Override
    public void a1() {
        // Exceptions from super.a1() or from the listener are discarded. The listener always
        // receives a null DialogInterface.
        try {
            super.a1();
            if (null != dismissListener) {
                dismissListener.onDismiss(null);
            }
        } catch (Exception e) { }
    }

    @Override
    public void b1() {
        // Unlike a1, an exception here propagates to the caller.
        super.b1();
        if (null != dismissListener) {
            dismissListener.onDismiss(null);
        }
    }

    @Override
    public void l1(FragmentManager fm, String tag) {
        if (null != fm) {
            // Any existing entry for this fragment is removed in its own transaction before it is
            // added again under tag. Both commits allow state loss, so they do not throw after
            // state is saved.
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

        k1(0, R$style.DialogTheme);
        String tag = getClass().getSimpleName();
        // Creation-side events are emitted after super; teardown events below are emitted before
        // super, so subscribers react before the fragment tears down.
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(getLayoutId(), container);
        d1().setOnKeyListener(this);

        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);

        // Subclass hooks run in this fixed order, after CREATE_VIEW has been emitted.
        initViews(view);
        initData();
        initListeners();
    }

    protected abstract int getLayoutId();
    protected abstract void initViews(View view);
    protected abstract void initData();
    protected abstract void initListeners();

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

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    /**
     * Completes bound streams at the event matching the one current when subscribing, driven by
     * lifecycleSubject.
     */
    public final <T> com.trello.rxlifecycle2.b<T> bindToLifecycle() {
        return com.trello.rxlifecycle2.android.a.b(lifecycleSubject);
    }
}
