package com.cydario.utilities.logging;

import androidx.annotation.NonNull;

import gf.g_2;

public class CrashlyticsMonitoringStrategy implements MonitoringStrategy {
    private final g_2 crashlytics;

    @Override
    public void setFlagValue(@NonNull String key, @NonNull String value) {
        crashlytics.g(key, value);
    }

    @Override
    public void setFlagValue(@NonNull String key, int value) {
        // Converts the int to its decimal string so both overloads reach the same string call. For
        // example, 42 becomes "42".
        setFlagValue(key, String.valueOf(value));
    }

    public CrashlyticsMonitoringStrategy(g_2 crashlytics) {
        this.crashlytics = crashlytics;
    }

    @Override
    public void initUser(String userId, String username) {
        crashlytics.h(userId);
        crashlytics.g("username", username);
    }

    @Override
    public void leaveBreadcrumb(@NonNull String tag, @NonNull String message) {
        // Tag and message are joined with ": ". For example, tag "Game" and message "start" give
        // "Game: start".
        crashlytics.d(tag + ": " + message);
    }

    @Override
    public void logException(@NonNull Throwable throwable) {
        crashlytics.e(throwable);
    }
}
