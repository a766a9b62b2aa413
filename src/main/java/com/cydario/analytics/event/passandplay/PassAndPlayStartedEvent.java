/*
 * Stateless analytics event named "Game - PassAndPlayStarted", sent through the shared INSTANCE
 * with a fixed name and no properties.
 */
package com.cydario.analytics.event.passandplay;

import java.util.Map;

import kotlin.collections.MapsKt;

import com.cydario.analytics.event.AnalyticsEvent;

import org.jetbrains.annotations.NotNull;

public final class PassAndPlayStartedEvent implements AnalyticsEvent {

    @NotNull
    public static final PassAndPlayStartedEvent INSTANCE = new PassAndPlayStartedEvent();

    @Override
    @NotNull
    public final String getEventName() {
        return "Game - PassAndPlayStarted";
    }

    @Override
    @NotNull
    public final Map<String, Object> getProperties() {
        // No properties are attached, so the event name alone carries the meaning.
        return MapsKt.emptyMap();
    }
}
