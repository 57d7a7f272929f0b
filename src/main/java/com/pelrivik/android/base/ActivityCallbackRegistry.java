package com.pelrivik.android.base;

/**
 * Implemented by the activities that host BaseFragment2: the fragment in front registers itself,
 * and clears what it registered with its host when it detaches.
 */
public interface ActivityCallbackRegistry {

    /** The fragment that is in front registers itself on each resume. */
    void addCallback(BaseFragment2 fragment);

    /**
     * Takes no fragment, so it removes whatever is registered.
     */
    void clear();
}
