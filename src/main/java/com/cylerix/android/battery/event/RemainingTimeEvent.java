/*
 * Event posted each countdown minute; its constructor discards the value.
 */
package com.cylerix.android.battery.event;

public class RemainingTimeEvent {
    public RemainingTimeEvent(int health) {
    }
}
