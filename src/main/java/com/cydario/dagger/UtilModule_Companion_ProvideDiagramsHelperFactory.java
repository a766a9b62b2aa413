/*
 * Supplies a DiagramsHelper by calling provideDiagramsHelper on the stored UtilModule.Companion
 * object with an AppData resolved from its Provider. get passes through provideInstance, which
 * resolves AppData, and then proxyProvideDiagramsHelper, which calls the companion and rejects
 * null. Nothing is cached between calls.
 */
package com.cydario.dagger;

import com.cydario.statics.AppData;
import com.cydario.utilities.DiagramsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UtilModule_Companion_ProvideDiagramsHelperFactory implements Factory<DiagramsHelper> {
    private final UtilModule.Companion companion;

    private final Provider<AppData> appDataProvider;

    public UtilModule_Companion_ProvideDiagramsHelperFactory(UtilModule.Companion companion,
            Provider<AppData> appDataProvider) {
        this.companion = companion;
        this.appDataProvider = appDataProvider;
    }

    @Override
    public DiagramsHelper get() {
        return provideInstance(companion, appDataProvider);
    }

    public static DiagramsHelper provideInstance(UtilModule.Companion companion, Provider<AppData> appDataProvider) {
        // AppData is resolved at call time, so the provider is consulted once per get.
        return proxyProvideDiagramsHelper(companion, appDataProvider.get());
    }

    public static UtilModule_Companion_ProvideDiagramsHelperFactory create(UtilModule.Companion companion,
            Provider<AppData> appDataProvider) {
        return new UtilModule_Companion_ProvideDiagramsHelperFactory(companion, appDataProvider);
    }

    public static DiagramsHelper proxyProvideDiagramsHelper(UtilModule.Companion instance, AppData appData) {
        // checkNotNull throws a NullPointerException with this message if the companion returns
        // null.
        return Preconditions.checkNotNull(instance.provideDiagramsHelper(appData), "Cannot return null from a non-@Nullable @Provides method");
    }
}
