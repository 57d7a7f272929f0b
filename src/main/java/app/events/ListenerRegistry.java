/*
 * Static entry point that passes every registration to one shared ListenerRegistryImpl, held as a
 * ListenerRegistryApi and cast back for each call.
 */
package app.events;

import androidx.annotation.NonNull;

public final class ListenerRegistry {
    @NonNull
    private static ListenerRegistryApi registry = new ListenerRegistryImpl();

    /**
     * Register a listener
     */
    public static void register(@NonNull Listener listener) {
        ((ListenerRegistryImpl) registry).addListener(listener);
    }
}
