/*
 * Sets five dependencies on a CommonLogicFragment, taking each one from its own provider. The
 * constructor, or the static create factory, stores the providers. injectMembers then asks each
 * provider for a value and hands it to a static inject method that assigns one field. Those static
 * methods can also be called alone to set a single field.
 */
package com.cydario.ui.fragments;

import com.cydario.navigation.AppRouter;
import com.cydario.statics.AppData;
import com.cydario.utils.ConnectivityUtil;
import com.cydario.utils.interfaces.Logouter;
import com.cydario.utils.interfaces.SoundPlayer;

import uf.Provider;

import ve.MembersInjector;

public final class CommonLogicFragment_MembersInjector implements MembersInjector<CommonLogicFragment> {
    /**
     * There is one provider per injected field. get() is called again on every injectMembers call,
     * so whether instances are shared depends on the provider.
     */
    private final Provider<AppData> appDataProvider;

    private final Provider<ConnectivityUtil> connectivityUtilProvider;

    private final Provider<AppRouter> appRouterProvider;

    private final Provider<Logouter> logouterProvider;

    private final Provider<SoundPlayer> soundPlayerProvider;

    public CommonLogicFragment_MembersInjector(
        Provider<AppData> appDataProvider,
        Provider<ConnectivityUtil> connectivityUtilProvider,
        Provider<AppRouter> appRouterProvider,
        Provider<Logouter> logouterProvider,
        Provider<SoundPlayer> soundPlayerProvider
    ) {
        this.appDataProvider = appDataProvider;
        this.connectivityUtilProvider = connectivityUtilProvider;
        this.appRouterProvider = appRouterProvider;
        this.logouterProvider = logouterProvider;
        this.soundPlayerProvider = soundPlayerProvider;
    }

    public static MembersInjector<CommonLogicFragment> create(
        Provider<AppData> appDataProvider,
        Provider<ConnectivityUtil> connectivityUtilProvider,
        Provider<AppRouter> appRouterProvider,
        Provider<Logouter> logouterProvider,
        Provider<SoundPlayer> soundPlayerProvider
    ) {
        // Equivalent to calling the constructor; it lets callers build the injector without using
        // new.
        return new CommonLogicFragment_MembersInjector(appDataProvider, connectivityUtilProvider, appRouterProvider, logouterProvider, soundPlayerProvider);
    }

    @Override
    public void injectMembers(CommonLogicFragment instance) {
        // Fields are assigned in this fixed order, with one get() per provider. If a provider
        // throws, the later fields stay unset.
        injectAppData(instance, appDataProvider.get());
        injectConnectivityUtil(instance, connectivityUtilProvider.get());
        injectAppRouter(instance, appRouterProvider.get());
        injectLogouter(instance, logouterProvider.get());
        injectSoundPlayer(instance, soundPlayerProvider.get());
    }

    /**
     * Writes the field directly, so appData must be accessible from this package and cannot be
     * private.
     */
    public static void injectAppData(CommonLogicFragment instance, AppData appData) {
        instance.appData = appData;
    }

    public static void injectConnectivityUtil(CommonLogicFragment instance,
        ConnectivityUtil connectivityUtil) {
        instance.connectivityUtil = connectivityUtil;
    }

    public static void injectAppRouter(CommonLogicFragment instance, AppRouter appRouter) {
        instance.appRouter = appRouter;
    }

    public static void injectLogouter(CommonLogicFragment instance, Logouter logouter) {
        instance.logouter = logouter;
    }

    public static void injectSoundPlayer(CommonLogicFragment instance, SoundPlayer soundPlayer) {
        instance.soundPlayer = soundPlayer;
    }
}
