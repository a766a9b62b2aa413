/*
 * Base for signup events; each subclass supplies its data, and the event's properties are read
 * straight from that data.
 */
package com.cydario.analytics.event.onboarding;

import java.util.Map;

import com.cydario.analytics.event.AnalyticsEvent;

import org.jetbrains.annotations.NotNull;

public abstract class SignupEvent implements AnalyticsEvent {

    @NotNull
    public abstract SignupAmplitudeData getData();

    @Override
    @NotNull
    public Map<String, Object> getProperties() {
        return getData().getProperties();
    }
}
