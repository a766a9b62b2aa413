/*
 * Lets a dependency component inject fields into an FcmListenerService instance.
 */
package com.cydario.internal.notifications;

public interface FcmListenerServiceInjector {
    void injectFcmListenerService(FcmListenerService fcmListenerService);
}
