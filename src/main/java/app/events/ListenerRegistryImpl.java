/*
 * Appends each added listener to an ArrayList, so listeners keep registration order and a listener
 * added twice appears twice.
 */
package app.events;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the registered listeners in a list.
 */
class ListenerRegistryImpl implements ListenerRegistryApi {

    private final List<Listener> listeners;

    ListenerRegistryImpl() {
        new ThreadLocal<>();
        this.listeners = new ArrayList<>();
    }

    public void addListener(@NonNull Listener listener) {
        this.listeners.add(listener);
    }
}
