/*
 * Dagger members injector that fills the notificationProcessor field of an existing
 * FcmListenerService. injectMembers asks the provider for a processor on each call and passes it
 * to the static setter. That setter can also be called directly with any processor.
 */
package com.cydario.internal.notifications;

import com.cydario.notifications.NotificationProcessor;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class FcmListenerService_MembersInjector implements MembersInjector<FcmListenerService> {
  private final Provider<NotificationProcessor> notificationProcessorProvider;

  public FcmListenerService_MembersInjector(
      Provider<NotificationProcessor> notificationProcessorProvider) {
    this.notificationProcessorProvider = notificationProcessorProvider;
  }

  public static MembersInjector<FcmListenerService> create(
      Provider<NotificationProcessor> notificationProcessorProvider) {
    return new FcmListenerService_MembersInjector(notificationProcessorProvider);
  }

  @Override
  public void injectMembers(FcmListenerService instance) {
    injectNotificationProcessor(instance, notificationProcessorProvider.get());
  }

  /**
   * Assigns the field directly, so the field must be visible to this class within the package; the
   * annotation names the field being set.
   */
  @InjectedFieldSignature("com.cydario.internal.notifications.FcmListenerService.notificationProcessor")
  public static void injectNotificationProcessor(FcmListenerService instance,
      NotificationProcessor notificationProcessor) {
    instance.notificationProcessor = notificationProcessor;
  }
}
