/*
 * Lets a dependency component inject fields into a FirebaseInstanceIdListenerService instance.
 */
package com.cydario.internal.notifications;

public interface FirebaseInstanceIdListenerServiceInjector {
    void injectFirebaseInstanceIdListenerService(FirebaseInstanceIdListenerService firebaseInstanceIdListenerService);
}
