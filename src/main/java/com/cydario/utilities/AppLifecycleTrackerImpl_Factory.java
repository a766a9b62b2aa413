/*
 * Dagger factory for a dependency-free AppLifecycleTrackerImpl. create returns one shared factory,
 * and each get builds a new tracker.
 */
package com.cydario.utilities;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AppLifecycleTrackerImpl_Factory implements Factory<AppLifecycleTrackerImpl> {
  @Override
  public AppLifecycleTrackerImpl get() {
    return newInstance();
  }

  public static AppLifecycleTrackerImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppLifecycleTrackerImpl newInstance() {
    return new AppLifecycleTrackerImpl();
  }

  /**
   * JVM class initialization runs once, on first access, so every create call returns this same
   * factory.
   */
  private static final class InstanceHolder {
    static final AppLifecycleTrackerImpl_Factory INSTANCE = new AppLifecycleTrackerImpl_Factory();
  }
}
