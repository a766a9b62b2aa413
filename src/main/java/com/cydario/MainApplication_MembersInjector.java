/*
 * Dagger members injector that fills the router and applicationController fields of an already
 * constructed MainApplication. injectMembers resolves and writes the router first, then resolves
 * and writes the controller. The static inject methods assign one field from a value the caller
 * already has. The fields are written directly, so they must stay non-private in MainApplication,
 * and injection has to finish before anything reads them.
 */
package com.cydario;

import com.cydario.navigation.Router;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class MainApplication_MembersInjector implements MembersInjector<MainApplication> {
  private final Provider<Router> routerProvider;

  private final Provider<MainApplicationController> applicationControllerProvider;

  public MainApplication_MembersInjector(Provider<Router> routerProvider,
      Provider<MainApplicationController> applicationControllerProvider) {
    this.routerProvider = routerProvider;
    this.applicationControllerProvider = applicationControllerProvider;
  }

  public static MembersInjector<MainApplication> create(Provider<Router> routerProvider,
      Provider<MainApplicationController> applicationControllerProvider) {
    return new MainApplication_MembersInjector(routerProvider, applicationControllerProvider);
  }

  @Override
  public void injectMembers(MainApplication instance) {
    // Each call draws fresh values from the providers; nothing is cached here.
    injectRouter(instance, routerProvider.get());
    injectApplicationController(instance, applicationControllerProvider.get());
  }

  @InjectedFieldSignature("com.cydario.MainApplication.router")
  public static void injectRouter(MainApplication instance, Router router) {
    instance.router = router;
  }

  @InjectedFieldSignature("com.cydario.MainApplication.applicationController")
  public static void injectApplicationController(MainApplication instance,
      MainApplicationController applicationController) {
    instance.applicationController = applicationController;
  }
}
