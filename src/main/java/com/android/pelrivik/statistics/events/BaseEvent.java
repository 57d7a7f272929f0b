/*
 * Adds an abstract getEventName to OneShotEvent for this package's events.
 */
package com.android.pelrivik.statistics.events;

import com.syvitia.libs.statistics.OneShotEvent;

public abstract class BaseEvent extends OneShotEvent {
    public abstract String getEventName();
}
