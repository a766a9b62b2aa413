/*
 * Dagger factory that builds UpgradeViewModel from four providers: context, user profile, upgrade
 * API client and navigator. The providers are fixed at construction or through create, and each
 * get() resolves all four and passes them to the static newInstance, which calls the
 * UpgradeViewModel constructor.
 */
package com.cydario.upgrade.presentation;

import android.content.Context;
import com.cydario.upgrade.model.UpgradeApiClient;
import com.cydario.upgrade.navigation.UpgradeNavigator;
import com.cydario.utils.interfaces.UserProfile;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class UpgradeViewModel_Factory implements Factory<UpgradeViewModel> {
  private final Provider<Context> contextProvider;
  private final Provider<UserProfile> userProfileProvider;
  private final Provider<UpgradeApiClient> upgradeApiClientProvider;
  private final Provider<UpgradeNavigator> navigatorProvider;

  public UpgradeViewModel_Factory(Provider<Context> contextProvider,
      Provider<UserProfile> userProfileProvider, Provider<UpgradeApiClient> upgradeApiClientProvider,
      Provider<UpgradeNavigator> navigatorProvider) {
    this.contextProvider = contextProvider;
    this.userProfileProvider = userProfileProvider;
    this.upgradeApiClientProvider = upgradeApiClientProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public UpgradeViewModel get() {
    // Every call resolves the providers again and builds a new UpgradeViewModel, in the
    // constructor's parameter order: context, profile, client, navigator.
    return newInstance(contextProvider.get(), userProfileProvider.get(), upgradeApiClientProvider.get(),
        navigatorProvider.get());
  }

  public static UpgradeViewModel_Factory create(Provider<Context> contextProvider,
      Provider<UserProfile> userProfileProvider, Provider<UpgradeApiClient> upgradeApiClientProvider,
      Provider<UpgradeNavigator> navigatorProvider) {
    return new UpgradeViewModel_Factory(contextProvider, userProfileProvider, upgradeApiClientProvider,
        navigatorProvider);
  }

  /**
   * Lets callers that already hold the four dependencies build the view model without any
   * providers.
   */
  public static UpgradeViewModel newInstance(Context context, UserProfile userProfile,
      UpgradeApiClient upgradeApiClient, UpgradeNavigator navigator) {
    return new UpgradeViewModel(context, userProfile, upgradeApiClient, navigator);
  }
}
