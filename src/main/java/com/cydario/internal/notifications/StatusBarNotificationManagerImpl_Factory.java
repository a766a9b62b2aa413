package com.cydario.internal.notifications;

import android.app.NotificationManager;
import android.content.Context;

import com.cydario.utils.GooglePlayUtil;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for StatusBarNotificationManagerImpl. Each get() resolves the Context, the
 * NotificationManager and GooglePlayUtil, then builds a new instance.
 */
public final class StatusBarNotificationManagerImpl_Factory implements Factory<StatusBarNotificationManagerImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<GooglePlayUtil> utilProvider;

  public StatusBarNotificationManagerImpl_Factory(Provider<Context> contextProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<GooglePlayUtil> utilProvider) {
    this.contextProvider = contextProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.utilProvider = utilProvider;
  }

  @Override
  public StatusBarNotificationManagerImpl get() {
    // Arguments follow the constructor order: context, notificationManager, util.
    return newInstance(contextProvider.get(), notificationManagerProvider.get(), utilProvider.get());
  }

  /**
   * Only keeps the providers. Nothing is resolved until get() is called.
   */
  public static StatusBarNotificationManagerImpl_Factory create(Provider<Context> contextProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<GooglePlayUtil> utilProvider) {
    return new StatusBarNotificationManagerImpl_Factory(contextProvider, notificationManagerProvider, utilProvider);
  }

  /**
   * Builds an instance from values that are already resolved, bypassing the providers.
   */
  public static StatusBarNotificationManagerImpl newInstance(Context context,
      NotificationManager notificationManager, GooglePlayUtil util) {
    return new StatusBarNotificationManagerImpl(context, notificationManager, util);
  }
}
