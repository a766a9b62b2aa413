package com.cydario.upgrade.presentation;

import dagger.internal.Factory;

public final class UpgradeViewModel_Factory implements Factory<UpgradeViewModel> {
  @Override
  public UpgradeViewModel get() {
    return newInstance();
  }

  public static UpgradeViewModel_Factory create() {
    // The factory has no dependencies, so one shared instance serves every caller. The holder
    // class creates it lazily.
    return InstanceHolder.INSTANCE;
  }

  public static UpgradeViewModel newInstance() {
    return new UpgradeViewModel();
  }

  private static final class InstanceHolder {
    private static final UpgradeViewModel_Factory INSTANCE = new UpgradeViewModel_Factory();
  }
}
