/*
 * Dagger factory for UpgradeViewModelFactory: get() delegates to newInstance, which builds the
 * factory around the stored UpgradeViewModel provider.
 */
package com.cydario.upgrade.presentation;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpgradeViewModelFactory_Factory implements Factory<UpgradeViewModelFactory> {
  private final Provider<UpgradeViewModel> upgradeViewModelProvider;

  public UpgradeViewModelFactory_Factory(Provider<UpgradeViewModel> upgradeViewModelProvider) {
    this.upgradeViewModelProvider = upgradeViewModelProvider;
  }

  public static UpgradeViewModelFactory_Factory create(
      Provider<UpgradeViewModel> upgradeViewModelProvider) {
    return new UpgradeViewModelFactory_Factory(upgradeViewModelProvider);
  }

  @Override
  public UpgradeViewModelFactory get() {
    // Passes the provider itself rather than calling get(), so no UpgradeViewModel is built here
    // and the factory can ask for one later.
    return newInstance(upgradeViewModelProvider);
  }

  public static UpgradeViewModelFactory newInstance(
      Provider<UpgradeViewModel> upgradeViewModelProvider) {
    return new UpgradeViewModelFactory(upgradeViewModelProvider);
  }
}
