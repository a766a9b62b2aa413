/*
 * Stateless analytics event named "Game - SlowChessGameComplete", sent through the shared INSTANCE
 * with a fixed name.
 */
package com.cydario.analytics.event.slowchess;

import java.util.Map;

import kotlin.collections.MapsKt;

import com.cydario.analytics.event.AnalyticsEvent;

import org.jetbrains.annotations.NotNull;

public final class SlowChessGameCompleteEvent implements AnalyticsEvent {

    @NotNull
    public static final SlowChessGameCompleteEvent INSTANCE = new SlowChessGameCompleteEvent();

    @Override
    @NotNull
    public final String getEventName() {
        return "Game - SlowChessGameComplete";
    }

    @Override
    @NotNull
    public final Map<String, Object> getProperties() {
        // No properties are attached, so the event name alone is recorded each time it is sent.
        return MapsKt.emptyMap();
    }
}
