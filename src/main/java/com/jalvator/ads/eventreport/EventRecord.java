/*
 * Pairs an event name with a long value; EventReporter stores the database insert id in that
 * value.
 */
package com.jalvator.ads.eventreport;

public class EventRecord {
    public long timestamp;
    public String eventName;

    public EventRecord(long timestamp, String name) {
            this.timestamp = timestamp;
            eventName = name;
        }
}
