/*
 * An analytics event is a non-null name plus a non-null map of properties.
 */
package com.cydario.analytics.event;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface AnalyticsEvent {

    @NotNull
    String getEventName();

    @NotNull
    Map<String, Object> getProperties();
}
