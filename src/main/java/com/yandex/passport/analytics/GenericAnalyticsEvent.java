/*
 * Passes the given event string unchanged to the AnalyticsEvent base constructor and adds nothing
 * else.
 */
package com.yandex.passport.analytics;

/**
 * An event outside the named groups, reported under its name as given.
 */
public final class GenericAnalyticsEvent extends AnalyticsEvents.AnalyticsEvent {
    public GenericAnalyticsEvent(String event) {
        super(event);
    }
}
