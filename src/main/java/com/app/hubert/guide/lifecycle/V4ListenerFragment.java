package com.app.hubert.guide.lifecycle;

import androidx.fragment.app.Fragment;

/**
 * Fragment whose lifecycle callbacks are forwarded to the listener set through
 * setFragmentLifecycle.
 */
public class V4ListenerFragment extends Fragment {
    FragmentLifecycleListener mFragmentLifecycle;

    /**
     * Set this before the fragment reaches any lifecycle callback; every callback below reads the
     * field without a null check.
     */
    public void setFragmentLifecycle(FragmentLifecycleListener fragmentLifecycle) {
        this.mFragmentLifecycle = fragmentLifecycle;
    }

    @Override // androidx.fragment.app.Fragment
    public void onStart() {
        super.onStart();
        // Checks the listener type, then always throws NullPointerException.
        FragmentLifecycleListenerImpl fragmentLifecycle = (FragmentLifecycleListenerImpl) this.mFragmentLifecycle;
        throw null;
    }

    @Override // androidx.fragment.app.Fragment
    public void onStop() {
        super.onStop();
        // Checks the listener type, then always throws NullPointerException.
        FragmentLifecycleListenerImpl fragmentLifecycle = (FragmentLifecycleListenerImpl) this.mFragmentLifecycle;
        throw null;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // Unlike the other callbacks, this one forwards to the listener; a null listener here
        // throws NullPointerException.
        this.mFragmentLifecycle.onDestroyView();
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        super.onDestroy();
        // Checks the listener type, then always throws NullPointerException.
        FragmentLifecycleListenerImpl fragmentLifecycle = (FragmentLifecycleListenerImpl) this.mFragmentLifecycle;
        throw null;
    }
}
