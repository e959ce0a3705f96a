/*
 * Exposes one shared logger, built when the interface initializes. createInstance throws
 * NullPointerException if DefaultEventLogger.INSTANCE is null.
 */
package app.event;

import java.util.Objects;

import app.core.Event;

public interface EventLogger {

    EventLogger instance = createInstance();

    interface EventMatcher {
        boolean matches(Event t1, Event t2);
    }

    static EventLogger createInstance() {
        Objects.requireNonNull(DefaultEventLogger.INSTANCE);
        return DefaultEventLogger.Holder.DEFAULT;
    }

}
