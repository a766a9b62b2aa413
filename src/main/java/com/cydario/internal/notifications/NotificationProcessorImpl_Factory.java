/*
 * Dagger factory for NotificationProcessorImpl. get() resolves the parser, status bar manager and
 * app data providers in constructor order and builds a new processor each time. create wraps
 * providers in a factory, and newInstance builds a processor from plain values.
 */
package com.cydario.internal.notifications;

import com.cydario.notifications.NotificationParser;
import com.cydario.notifications.StatusBarNotificationManager;
import com.cydario.statics.AppData;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationProcessorImpl_Factory implements Factory<NotificationProcessorImpl> {
  private final Provider<NotificationParser> parserProvider;

  private final Provider<StatusBarNotificationManager> managerProvider;

  private final Provider<AppData> dataProvider;

  /**
   * Keeps the three providers unresolved until get() is called.
   */
  public NotificationProcessorImpl_Factory(Provider<NotificationParser> parserProvider,
      Provider<StatusBarNotificationManager> managerProvider, Provider<AppData> dataProvider) {
    this.parserProvider = parserProvider;
    this.managerProvider = managerProvider;
    this.dataProvider = dataProvider;
  }

  @Override
  public NotificationProcessorImpl get() {
    // Nothing is cached, so every call asks each provider again and returns a separate processor.
    return newInstance(parserProvider.get(), managerProvider.get(), dataProvider.get());
  }

  public static NotificationProcessorImpl_Factory create(
      Provider<NotificationParser> parserProvider,
      Provider<StatusBarNotificationManager> managerProvider, Provider<AppData> dataProvider) {
    return new NotificationProcessorImpl_Factory(parserProvider, managerProvider, dataProvider);
  }

  public static NotificationProcessorImpl newInstance(NotificationParser parser,
      StatusBarNotificationManager manager, AppData data) {
    return new NotificationProcessorImpl(parser, manager, data);
  }
}
