/*
 * Singleton analytics event named "First App Open", with a fixed name and no properties.
 */
package com.cydario.analytics.event.onboarding;

import java.util.Map;

import kotlin.collections.MapsKt;

import com.cydario.analytics.event.AnalyticsEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AppFirstRunEvent implements AnalyticsEvent {

    /**
     * Shared instance for callers to send; every instance compares equal to it, so another copy
     * behaves the same.
     */
    @NotNull
    public static final AppFirstRunEvent INSTANCE = new AppFirstRunEvent();

    @NotNull
    private static final String eventName = "First App Open";

    @Override
    @NotNull
    public final String getEventName() {
        return eventName;
    }

    @Override
    @NotNull
    public final Map<String, Object> getProperties() {
        // No properties travel with this event, so the map is always empty.
        return MapsKt.emptyMap();
    }

    @Override
    public final boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        // Since the class holds no state, any instance equals any other, which matches the
        // constant hashCode.
        if (!(o instanceof AppFirstRunEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1266522374;
    }

    @Override
    @NotNull
    public final String toString() {
        return "AppFirstRunEvent";
    }
}
