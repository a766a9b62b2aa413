/*
 * Static facade that forwards flag values, user identity, breadcrumbs and exceptions to one
 * swappable MonitoringStrategy kept in a static field. The field starts as the no-op strategy, so
 * calls made before any install method runs are dropped. Each install method replaces the target
 * for every later call. The field is a plain static with no synchronization.
 */
package com.cydario.utilities.logging;

import androidx.annotation.NonNull;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.json.JSONException;
import org.json.JSONObject;

public final class CrashlyticsLogger {
    private static MonitoringStrategy strategy = new NoOpMonitoringStrategy();

    /**
     * Converts with String.valueOf, so 42 becomes "42", and takes the string path; this class
     * never calls the strategy's int overload.
     */
    public static void setFlagValue(@NonNull String key, int value) {
        setFlagValue(key, String.valueOf(value));
    }

    public static void setFlagValue(@NonNull String key, @NonNull String value) {
        strategy.setFlagValue(key, value);
    }

    private CrashlyticsLogger() {
    }

    public static void initUser(@NonNull String username, String userId) {
        JSONObject userData = new JSONObject();
        try {
            userData.put("user_id", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The argument order flips here: the strategy receives the user id first and the username
        // second.
        strategy.initUser(userId, username);
    }

    public static void installCrashlyticsMonitoringStrategy(FirebaseCrashlytics crashlytics) {
        strategy = new CrashlyticsMonitoringStrategy(crashlytics);
    }

    public static void installMockMonitoringStrategy(@NonNull MonitoringStrategy mock) {
        strategy = mock;
    }

    public static void installNoOpMonitoringStrategy() {
        strategy = new NoOpMonitoringStrategy();
    }

    public static void leaveBreadcrumb(@NonNull String tag, @NonNull String message) {
        strategy.leaveBreadcrumb(tag, message);
    }

    public static void logException(@NonNull Exception e) {
        strategy.logException(e);
    }
}
