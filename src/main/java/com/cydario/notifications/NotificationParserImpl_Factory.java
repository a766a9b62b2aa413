/*
 * Dagger factory for NotificationParserImpl, which takes no dependencies. create() returns one
 * shared factory held in a lazily loaded holder class, while get() constructs a new parser on
 * every call.
 */
package com.cydario.notifications;

import dagger.internal.Factory;

public final class NotificationParserImpl_Factory implements Factory<NotificationParserImpl> {
  private static final class InstanceHolder {
    private static final NotificationParserImpl_Factory INSTANCE = new NotificationParserImpl_Factory();
  }

  public static NotificationParserImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NotificationParserImpl newInstance() {
    return new NotificationParserImpl();
  }

  @Override
  public NotificationParserImpl get() {
    return newInstance();
  }
}
