/*
 * Produces LiveChessUiRegistryImpl instances wired with six collaborators: a lifecycle helper, the
 * UI-to-LCC helper, a SoundPlayer, Rx schedulers, a Clock and a LiveRouter. The six providers are
 * captured once, through the constructor or create(). Every get() resolves each of them and passes
 * the results to newInstance, which forwards them to the registry constructor in the same order.
 */
package com.cydario.lcc.newlcc.ui;

import com.cydario.lcc.newlcc.LiveUiToLccHelper;
import com.cydario.lcc.newlcc.common.RxSchedulersProvider;
import com.cydario.lcc.newlcc.service.LiveUiLifecycleHelper;
import com.cydario.utils.interfaces.SoundPlayer;
import com.cydario.utils.interfaces.Clock;

import javax.inject.Provider;

public final class LiveChessUiRegistryImpl_Factory
    implements Provider<LiveChessUiRegistryImpl> {
  private final Provider<LiveUiLifecycleHelper> liveUiLifecycleHelperProvider;

  private final Provider<LiveUiToLccHelper> liveHelperProvider;

  private final Provider<SoundPlayer> soundPlayerProvider;

  private final Provider<RxSchedulersProvider> rxSchedulersProvider;

  /**
   * Named timeProvider but typed as a Clock provider; the registry receives the resolved Clock in
   * its timeProvider parameter.
   */
  private final Provider<Clock> timeProvider;

  private final Provider<LiveRouter> liveRouterProvider;

  public LiveChessUiRegistryImpl_Factory(
      Provider<LiveUiLifecycleHelper> liveUiLifecycleHelperProvider,
      Provider<LiveUiToLccHelper> liveHelperProvider,
      Provider<SoundPlayer> soundPlayerProvider,
      Provider<RxSchedulersProvider> rxSchedulersProvider,
      Provider<Clock> timeProvider,
      Provider<LiveRouter> liveRouterProvider) {
    this.liveUiLifecycleHelperProvider = liveUiLifecycleHelperProvider;
    this.liveHelperProvider = liveHelperProvider;
    this.soundPlayerProvider = soundPlayerProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.timeProvider = timeProvider;
    this.liveRouterProvider = liveRouterProvider;
  }

  @Override
  public LiveChessUiRegistryImpl get() {
    // All six providers are queried on each call, in declaration order, so a provider that throws
    // stops construction before any registry exists.
    return newInstance(
        liveUiLifecycleHelperProvider.get(),
        liveHelperProvider.get(),
        soundPlayerProvider.get(),
        rxSchedulersProvider.get(),
        timeProvider.get(),
        liveRouterProvider.get());
  }

  public static LiveChessUiRegistryImpl_Factory create(
      Provider<LiveUiLifecycleHelper> liveUiLifecycleHelperProvider,
      Provider<LiveUiToLccHelper> liveHelperProvider,
      Provider<SoundPlayer> soundPlayerProvider,
      Provider<RxSchedulersProvider> rxSchedulersProvider,
      Provider<Clock> timeProvider,
      Provider<LiveRouter> liveRouterProvider) {
    return new LiveChessUiRegistryImpl_Factory(
        liveUiLifecycleHelperProvider,
        liveHelperProvider,
        soundPlayerProvider,
        rxSchedulersProvider,
        timeProvider,
        liveRouterProvider);
  }

  /**
   * Usable without providers when the caller already holds the six dependencies; the parameter
   * order here is the registry constructor's order.
   */
  public static LiveChessUiRegistryImpl newInstance(
      LiveUiLifecycleHelper liveUiLifecycleHelper,
      LiveUiToLccHelper liveHelper,
      SoundPlayer soundPlayer,
      RxSchedulersProvider rxSchedulers,
      Clock timeProvider,
      LiveRouter liveRouter) {
    return new LiveChessUiRegistryImpl(
        liveUiLifecycleHelper, liveHelper, soundPlayer, rxSchedulers, timeProvider, liveRouter);
  }
}
