/*
 * Base for learn-to-play events; each subclass supplies its tracking data, and the event's
 * properties are always that data converted to a map.
 */
package com.cydario.analytics.event.learntoplay;

import java.util.Map;

import com.cydario.analytics.event.AnalyticsEvent;

import org.jetbrains.annotations.NotNull;

public abstract class LearnToPlayAnalyticsEvent implements AnalyticsEvent {

    @Override
    @NotNull
    public final Map<String, Object> getProperties() {
        return getData().toMap();
    }

    @NotNull
    public abstract LearnToPlayTrackingData getData();
}
