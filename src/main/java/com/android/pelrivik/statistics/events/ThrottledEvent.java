/*
 * Empty abstract base that extends the library BaseEvent, not this package's BaseEvent.
 */
package com.android.pelrivik.statistics.events;

public abstract class ThrottledEvent extends com.syvitia.libs.statistics.BaseEvent {
}
