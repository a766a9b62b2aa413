package com.cydario.utils.navigation;

import com.cydario.utils.analytics.AnalyticsScreen;

import org.jetbrains.annotations.NotNull;

/**
 * Adds screen tracking and settings navigation on top of Navigator.
 */
public interface AnalyticsNavigator extends Navigator {

    /**
     * Tracks the specified screen.
     *
     * @param analyticsScreen the screen.
     */
    void trackEvent(@NotNull AnalyticsScreen analyticsScreen);

    void openSettings();
}
