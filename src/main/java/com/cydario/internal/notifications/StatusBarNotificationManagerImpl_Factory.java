/*
 * Dagger factory for StatusBarNotificationManagerImpl. On each call, get() resolves the Context,
 * NotificationManager and GooglePlayUtil providers, but hands the SoundPlayer provider itself to
 * the manager. As a result, no SoundPlayer is obtained while the manager is built, and the manager
 * decides when to ask for one.
 */
package com.cydario.internal.notifications;

import android.app.NotificationManager;
import android.content.Context;

import com.cydario.utils.GooglePlayUtil;
import com.cydario.utils.interfaces.SoundPlayer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StatusBarNotificationManagerImpl_Factory implements Factory<StatusBarNotificationManagerImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<GooglePlayUtil> utilProvider;

  /**
   * Passed through unresolved; the factory never calls get() on this provider.
   */
  private final Provider<SoundPlayer> soundPlayerProvider;

  public StatusBarNotificationManagerImpl_Factory(Provider<Context> contextProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<GooglePlayUtil> utilProvider, Provider<SoundPlayer> soundPlayerProvider) {
    this.contextProvider = contextProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.utilProvider = utilProvider;
    this.soundPlayerProvider = soundPlayerProvider;
  }

  /**
   * Builds a new manager on every call.
   */
  @Override
  public StatusBarNotificationManagerImpl get() {
    // Arguments follow the constructor order: context, notificationManager, util, sound player.
    return newInstance(contextProvider.get(), notificationManagerProvider.get(), utilProvider.get(), soundPlayerProvider);
  }

  public static StatusBarNotificationManagerImpl_Factory create(Provider<Context> contextProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<GooglePlayUtil> utilProvider, Provider<SoundPlayer> soundPlayerProvider) {
    return new StatusBarNotificationManagerImpl_Factory(contextProvider, notificationManagerProvider, utilProvider, soundPlayerProvider);
  }

  /**
   * Takes the sound player as a Provider to match the manager's constructor, so a direct caller
   * must wrap a SoundPlayer in a Provider.
   */
  public static StatusBarNotificationManagerImpl newInstance(Context context,
      NotificationManager notificationManager, GooglePlayUtil util, Provider<SoundPlayer> soundPlayerProvider) {
    return new StatusBarNotificationManagerImpl(context, notificationManager, util, soundPlayerProvider);
  }
}
