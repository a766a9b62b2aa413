/*
 * Declares a single sink that accepts one analytics event per call.
 */
package com.cydario.analytics.tracking;

import com.cydario.analytics.event.AnalyticsEvent;

import org.jetbrains.annotations.NotNull;

public interface EventTracker {
    void track(@NotNull AnalyticsEvent analyticsEvent);
}
