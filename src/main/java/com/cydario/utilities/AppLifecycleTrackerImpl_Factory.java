package com.cydario.utilities;

import qh.e_2;

public final class AppLifecycleTrackerImpl_Factory implements e_2 {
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
   * The holder delays building the shared factory until create() first runs. Class initialization
   * makes this thread-safe.
   */
  private static final class InstanceHolder {
    static final AppLifecycleTrackerImpl_Factory INSTANCE = new AppLifecycleTrackerImpl_Factory();
  }
}
