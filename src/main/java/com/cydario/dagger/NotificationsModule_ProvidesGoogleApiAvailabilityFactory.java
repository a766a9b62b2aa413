/*
 * Stateless Dagger factory returning GoogleApiAvailability from the static
 * NotificationsModule.provideGoogleApiAvailability, not the Companion one.
 */
package com.cydario.dagger;

import com.google.android.gms.common.GoogleApiAvailability;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationsModule_ProvidesGoogleApiAvailabilityFactory implements Factory<GoogleApiAvailability> {

    /**
     * create returns this single lazily initialized instance, since the factory has no fields to
     * vary.
     */
    private static final class InstanceHolder {

        private static final NotificationsModule_ProvidesGoogleApiAvailabilityFactory INSTANCE = new NotificationsModule_ProvidesGoogleApiAvailabilityFactory();
    }

    public static NotificationsModule_ProvidesGoogleApiAvailabilityFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static GoogleApiAvailability provideGoogleApiAvailability() {
        // Throws if the module method returns null.
        return Preconditions.checkNotNullFromProvides(NotificationsModule.provideGoogleApiAvailability());
    }

    @Override // javax.inject.Provider
    public GoogleApiAvailability get() {
        return provideGoogleApiAvailability();
    }
}
