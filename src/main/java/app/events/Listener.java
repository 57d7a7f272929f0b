package app.events;

/**
 * A listener that ListenerRegistry keeps; it declares no members.
 */
public interface Listener {
}
