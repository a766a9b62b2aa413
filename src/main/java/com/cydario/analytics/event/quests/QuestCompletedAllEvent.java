/*
 * Stateless analytics event named "Quest - CompletedAll", sent through the shared INSTANCE with no
 * properties.
 */
package com.cydario.analytics.event.quests;

import java.util.Map;

import kotlin.collections.MapsKt;

import com.cydario.analytics.event.AnalyticsEvent;

import org.jetbrains.annotations.NotNull;

public final class QuestCompletedAllEvent implements AnalyticsEvent {

    @NotNull
    public static final QuestCompletedAllEvent INSTANCE = new QuestCompletedAllEvent();

    @Override
    @NotNull
    public final String getEventName() {
        return "Quest - CompletedAll";
    }

    @Override
    @NotNull
    public final Map<String, Object> getProperties() {
        // The map is empty, so the event name is the only data recorded.
        return MapsKt.emptyMap();
    }
}
