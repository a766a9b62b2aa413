/*
 * Dagger member injector that fills the factory field of an UpgradeActivity. The constructor or
 * create stores a provider; injectMembers takes one UpgradeViewModelFactory from it and hands it
 * to the static injectFactory, which assigns the field directly.
 */
package com.cydario.upgrade.presentation;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class UpgradeActivity_MembersInjector implements MembersInjector<UpgradeActivity> {
  private final Provider<UpgradeViewModelFactory> factoryProvider;

  public UpgradeActivity_MembersInjector(Provider<UpgradeViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<UpgradeActivity> create(
      Provider<UpgradeViewModelFactory> factoryProvider) {
    return new UpgradeActivity_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(UpgradeActivity instance) {
    // Each injection calls get() again; whether the same factory comes back depends on how the
    // provider is bound.
    injectFactory(instance, factoryProvider.get());
  }

  @InjectedFieldSignature("com.cydario.upgrade.presentation.UpgradeActivity.factory")
  public static void injectFactory(UpgradeActivity instance, UpgradeViewModelFactory factory) {
    instance.factory = factory;
  }
}
