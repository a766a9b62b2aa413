/*
 * Base for the instance-id listener service that injects the service once on creation through a
 * Hilt service component, which is built lazily and shared by later calls.
 */
package com.cydario.internal.notifications;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_FirebaseInstanceIdListenerService extends FirebaseMessagingService implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the unlocked first read in generatedComponent never sees a half-built manager.
     */
    private volatile ServiceComponentManager component;
    private final Object componentLock = new Object();
    /**
     * A plain flag, read and written only in onCreate, which makes injection happen at most once.
     */
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The first check avoids locking on every call, and the second check inside the lock keeps
        // a second thread from replacing a manager already built.
        if (this.component == null) {
            synchronized (this.componentLock) {
                if (this.component == null) {
                    this.component = new ServiceComponentManager(this);
                }
            }
        }
        return this.component.generatedComponent();
    }

    @Override // android.app.Service
    public final void onCreate() {
        // Injection is done ahead of super.onCreate so that dependencies are ready before the
        // superclass starts up.
        if (!this.injected) {
            this.injected = true;
            ((FirebaseInstanceIdListenerServiceInjector) generatedComponent()).injectFirebaseInstanceIdListenerService((FirebaseInstanceIdListenerService) this);
        }
        super.onCreate();
    }
}
