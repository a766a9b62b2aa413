package com.cydario.utils.analytics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The setter requires an id, but the getter may return null.
 */
public interface AnalyticsScreenTracker {
    void setSyncedAppsFlyerId(@NotNull String value);

    @Nullable
    String getSyncedAppsFlyerId();
}
