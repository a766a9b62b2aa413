/*
 * Supplies a DiagramsHelper through the static UtilModule.provideDiagramsHelper, passing an
 * AppData resolved from the stored Provider. No module instance is kept, and each get resolves
 * AppData and calls the module method again.
 */
package com.cydario.dagger;

import com.cydario.statics.AppData;
import com.cydario.utilities.DiagramsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UtilModule_ProvideDiagramsHelperFactory implements Factory<DiagramsHelper> {
    private final Provider<AppData> appDataProvider;

    public UtilModule_ProvideDiagramsHelperFactory(Provider<AppData> appDataProvider) {
        this.appDataProvider = appDataProvider;
    }

    @Override
    public DiagramsHelper get() {
        return provideInstance(appDataProvider);
    }

    public static DiagramsHelper provideInstance(Provider<AppData> appDataProvider) {
        // AppData is resolved here at call time; building the factory does not touch the provider.
        return proxyProvideDiagramsHelper(appDataProvider.get());
    }

    public static UtilModule_ProvideDiagramsHelperFactory create(Provider<AppData> appDataProvider) {
        return new UtilModule_ProvideDiagramsHelperFactory(appDataProvider);
    }

    public static DiagramsHelper proxyProvideDiagramsHelper(AppData appData) {
        // A null from the module method is rejected with a NullPointerException carrying this
        // message.
        return Preconditions.checkNotNull(UtilModule.provideDiagramsHelper(appData), "Cannot return null from a non-@Nullable @Provides method");
    }
}
