/*
 * MonitoringStrategy that maps each call onto the FirebaseCrashlytics instance given to its
 * constructor. Flags and the username become custom keys, and the user id becomes the Crashlytics
 * user id. Breadcrumbs become log lines, and throwables are recorded as non-fatal exceptions.
 */
package com.cydario.utilities.logging;

import androidx.annotation.NonNull;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class CrashlyticsMonitoringStrategy implements MonitoringStrategy {
    private final FirebaseCrashlytics crashlytics;

    @Override
    public void setFlagValue(@NonNull String key, @NonNull String value) {
        crashlytics.setCustomKey(key, value);
    }

    @Override
    public void setFlagValue(@NonNull String key, int value) {
        setFlagValue(key, String.valueOf(value));
    }

    public CrashlyticsMonitoringStrategy(FirebaseCrashlytics crashlytics) {
        this.crashlytics = crashlytics;
    }

    @Override
    public void initUser(String userId, String username) {
        crashlytics.setUserId(userId);
        crashlytics.setCustomKey("username", username);
    }

    @Override
    public void leaveBreadcrumb(@NonNull String tag, @NonNull String message) {
        // Tag and message are joined as "tag: message", so ("Board", "moved") logs "Board: moved".
        crashlytics.log(tag + ": " + message);
    }

    @Override
    public void logException(@NonNull Throwable throwable) {
        crashlytics.recordException(throwable);
    }
}
