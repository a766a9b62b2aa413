package com.cydario.utils.analytics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The setter requires a name, but the getter may return null.
 */
public interface AnalyticsScreenTracker {
    void setScreenName(@NotNull String value);

    @Nullable
    String getScreenName();
}
