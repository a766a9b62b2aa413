/*
 * Contract for a crash-monitoring back end, implemented by a Crashlytics-backed class and a no-op
 * class, which CrashlyticsLogger swaps at run time.
 */
package com.cydario.utilities.logging;

import androidx.annotation.NonNull;

public interface MonitoringStrategy {
    void setFlagValue(@NonNull String key, int value);

    void setFlagValue(@NonNull String key, @NonNull String value);

    void initUser(String userId, String username);

    void leaveBreadcrumb(@NonNull String tag, @NonNull String message);

    void logException(@NonNull Throwable throwable);
}
