package com.pelrivik.android.base;

/**
 * Implemented by the activities that host BaseFragment2: a fragment clears what it registered
 * with its host when it detaches.
 */
public interface ActivityCallbackRegistry {

    void clear();
}
