/*
 * Listener implementation with no members of its own, usable wherever a Listener is needed.
 */
package app.events;

public class DefaultListener implements Listener {
}
