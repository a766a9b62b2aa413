/*
 * Defines an analytics event whose fixed name marks the failure case and which carries no
 * properties. Its one shared static instance returns an empty property map on every call.
 */
package com.cydario.analytics.event.upgrade;

import java.util.Map;

import com.cydario.analytics.event.AnalyticsEvent;

import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

public final class UpgradeMathPuzzleFailedEvent implements AnalyticsEvent {

    @NotNull
    public static final UpgradeMathPuzzleFailedEvent instance = new UpgradeMathPuzzleFailedEvent();

    @Override
    @NotNull
    public final String getEventName() {
        return "Upgrade - MathPuzzleFailed";
    }

    @Override
    @NotNull
    public final Map<String, Object> getProperties() {
        return MapsKt.emptyMap();
    }
}
