/*
 * Stateless analytics event named "Game - SlowChessGameStart", sent through the shared INSTANCE
 * with a fixed name.
 */
package com.cydario.analytics.event.slowchess;

import java.util.Map;

import kotlin.collections.MapsKt;

import com.cydario.analytics.event.AnalyticsEvent;

import org.jetbrains.annotations.NotNull;

public final class SlowChessGameStartEvent implements AnalyticsEvent {

    @NotNull
    public static final SlowChessGameStartEvent INSTANCE = new SlowChessGameStartEvent();

    @Override
    @NotNull
    public final String getEventName() {
        return "Game - SlowChessGameStart";
    }

    @Override
    @NotNull
    public final Map<String, Object> getProperties() {
        // No properties are attached, so the event name alone is recorded each time it is sent.
        return MapsKt.emptyMap();
    }
}
