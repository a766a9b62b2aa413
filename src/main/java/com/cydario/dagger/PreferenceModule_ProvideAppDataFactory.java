/*
 * Dagger factory that builds AppData by passing SharedPreferences from its provider to the held
 * PreferenceModule's provideAppData. It depends on the preferences binding, so each get() first
 * asks the SharedPreferences provider for its value.
 */
package com.cydario.dagger;

import android.content.SharedPreferences;

import com.cydario.statics.AppData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferenceModule_ProvideAppDataFactory implements Factory<AppData> {
    private final PreferenceModule module;
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public PreferenceModule_ProvideAppDataFactory(PreferenceModule preferenceModule, Provider<SharedPreferences> provider) {
        this.module = preferenceModule;
        this.sharedPreferencesProvider = provider;
    }

    public static PreferenceModule_ProvideAppDataFactory create(PreferenceModule preferenceModule, Provider<SharedPreferences> provider) {
        return new PreferenceModule_ProvideAppDataFactory(preferenceModule, provider);
    }

    public static AppData provideAppData(PreferenceModule preferenceModule, SharedPreferences sharedPreferences) {
        // checkNotNullFromProvides throws if provideAppData returns null, so injected classes
        // never see a null AppData.
        return Preconditions.checkNotNullFromProvides(preferenceModule.provideAppData(sharedPreferences));
    }

    @Override // javax.inject.Provider
    public AppData get() {
        // Preferences are fetched before the module call, so a preferences provider that throws
        // stops AppData creation.
        return provideAppData(this.module, this.sharedPreferencesProvider.get());
    }
}
