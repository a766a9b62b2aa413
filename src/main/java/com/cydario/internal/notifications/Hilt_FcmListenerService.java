package com.cydario.internal.notifications;

import com.google.firebase.messaging.FirebaseMessagingService;

public abstract class Hilt_FcmListenerService extends FirebaseMessagingService implements ph.c_2 {
    private volatile mh.h_2 component;
    private final Object componentLock = new Object();
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the lock
        // makes sure only one component is ever built per service.
        if (this.component == null) {
            synchronized (this.componentLock) {
                if (this.component == null) {
                    this.component = new mh.h_2(this);
                }
            }
        }
        return this.component.generatedComponent();
    }

    @Override // android.app.Service
    public final void onCreate() {
        // Inject only once, and before super.onCreate, so the injected members are set before the
        // base service's own creation runs.
        if (!this.injected) {
            this.injected = true;
            ((FcmListenerServiceInjector) generatedComponent()).injectFcmListenerService((FcmListenerService) this);
        }
        super.onCreate();
    }
}
