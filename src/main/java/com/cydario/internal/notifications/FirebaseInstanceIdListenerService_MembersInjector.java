/*
 * Dagger members injector that sets the fcmManager field of an existing
 * FirebaseInstanceIdListenerService, asking the FcmManager provider once per injectMembers call.
 */
package com.cydario.internal.notifications;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class FirebaseInstanceIdListenerService_MembersInjector implements MembersInjector<FirebaseInstanceIdListenerService> {
  private final Provider<FcmManager> fcmManagerProvider;

  public FirebaseInstanceIdListenerService_MembersInjector(
      Provider<FcmManager> fcmManagerProvider) {
    this.fcmManagerProvider = fcmManagerProvider;
  }

  public static MembersInjector<FirebaseInstanceIdListenerService> create(
      Provider<FcmManager> fcmManagerProvider) {
    return new FirebaseInstanceIdListenerService_MembersInjector(fcmManagerProvider);
  }

  @Override
  public void injectMembers(FirebaseInstanceIdListenerService instance) {
    injectFcmManager(instance, fcmManagerProvider.get());
  }

  /**
   * Writes straight to the field, which therefore cannot be private; the annotation names that
   * field. Calling this directly bypasses the provider entirely.
   */
  @InjectedFieldSignature("com.cydario.internal.notifications.FirebaseInstanceIdListenerService.fcmManager")
  public static void injectFcmManager(FirebaseInstanceIdListenerService instance,
      FcmManager fcmManager) {
    instance.fcmManager = fcmManager;
  }
}
