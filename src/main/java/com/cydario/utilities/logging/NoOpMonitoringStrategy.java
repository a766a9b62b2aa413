/*
 * MonitoringStrategy whose every method has an empty body, so all calls are discarded.
 * CrashlyticsLogger starts with it and reinstalls it through installNoOpMonitoringStrategy.
 */
package com.cydario.utilities.logging;

import androidx.annotation.NonNull;

public class NoOpMonitoringStrategy implements MonitoringStrategy {
    @Override
    public void setFlagValue(@NonNull String key, int value) {

    }

    @Override
    public void setFlagValue(@NonNull String key, @NonNull String value) {

    }

    @Override
    public void initUser(String userId, String username) {

    }

    @Override
    public void leaveBreadcrumb(@NonNull String tag, @NonNull String message) {

    }

    @Override
    public void logException(@NonNull Throwable throwable) {

    }
}
