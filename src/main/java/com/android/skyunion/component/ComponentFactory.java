/*
 * Process-wide holder of three pluggable implementations: events, service and temperature
 * formatter. It is reached through getInstance, which relies on a lazily initialised nested holder
 * class. Each getter creates and caches a no-op or default implementation the first time it is
 * asked while nothing is set. A setter may replace that later, even with null, after which the
 * next get creates a default again.
 */
package com.android.skyunion.component;

import com.android.skyunion.component.stub.ComponentService;
import com.android.skyunion.component.stub.ComponentTask;
import com.android.skyunion.component.stub.DefaultTemperatureFormatter;
import com.android.skyunion.component.stub.NoopComponentEvents;
import com.android.skyunion.component.stub.NoopComponentService;
import com.android.skyunion.component.stub.TemperatureFormatter;

/**
 * Holds the component implementations, falling back to default ones when none was set.
 */
public class ComponentFactory {
    private ComponentTask events;
    private ComponentService service;
    private TemperatureFormatter formatter;

    public ComponentTask getEvents() {
        if (events == null) {
            events = new NoopComponentEvents();
        }
        return events;
    }

    public ComponentService getService() {
        if (service == null) {
            service = new NoopComponentService();
        }
        return service;
    }

    public TemperatureFormatter getFormatter() {
        if (formatter == null) {
            formatter = new DefaultTemperatureFormatter();
        }
        return formatter;
    }

    public void setEvents(ComponentTask events) {
        this.events = events;
    }

    public void setService(ComponentService service) {
        this.service = service;
    }

    public void setFormatter(TemperatureFormatter formatter) {
        this.formatter = formatter;
    }

    private static class InstanceHolder {
        /**
         * Created when getInstance first touches InstanceHolder, since the JVM initialises a class
         * only on first use.
         */
        private static ComponentFactory INSTANCE = new ComponentFactory();
    }

    ComponentFactory() {
    }

    public static ComponentFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }
}
