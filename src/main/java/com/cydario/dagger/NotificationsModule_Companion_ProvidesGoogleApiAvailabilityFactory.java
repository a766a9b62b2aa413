/*
 * Dagger factory with no dependencies that hands out GoogleApiAvailability from
 * NotificationsModule.Companion. Because it holds no state, create returns one shared instance.
 */
package com.cydario.dagger;

import com.google.android.gms.common.GoogleApiAvailability;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationsModule_Companion_ProvidesGoogleApiAvailabilityFactory implements Factory<GoogleApiAvailability> {

    /**
     * Holder idiom: the JVM initializes InstanceHolder, and so INSTANCE, only on the first create
     * call, and does it once even across threads.
     */
    private static final class InstanceHolder {
        private static final NotificationsModule_Companion_ProvidesGoogleApiAvailabilityFactory INSTANCE = new NotificationsModule_Companion_ProvidesGoogleApiAvailabilityFactory();
    }

    public static NotificationsModule_Companion_ProvidesGoogleApiAvailabilityFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static GoogleApiAvailability provideGoogleApiAvailability() {
        // Throws if the companion method returns null.
        return Preconditions.checkNotNullFromProvides(NotificationsModule.Companion.provideGoogleApiAvailability());
    }

    @Override // javax.inject.Provider
    public GoogleApiAvailability get() {
        return provideGoogleApiAvailability();
    }
}
