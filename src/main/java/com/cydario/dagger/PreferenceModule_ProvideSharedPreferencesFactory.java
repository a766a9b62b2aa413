/*
 * Dagger factory that supplies SharedPreferences by handing the Context from its provider to the
 * held PreferenceModule's provideSharedPreferences. Other factories, such as the AppData one, can
 * take this factory as their preferences provider.
 */
package com.cydario.dagger;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferenceModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
    private final Provider<Context> contextProvider;
    private final PreferenceModule module;

    public PreferenceModule_ProvideSharedPreferencesFactory(PreferenceModule preferenceModule, Provider<Context> provider) {
        this.module = preferenceModule;
        this.contextProvider = provider;
    }

    public static PreferenceModule_ProvideSharedPreferencesFactory create(PreferenceModule preferenceModule, Provider<Context> provider) {
        return new PreferenceModule_ProvideSharedPreferencesFactory(preferenceModule, provider);
    }

    public static SharedPreferences provideSharedPreferences(PreferenceModule preferenceModule, Context context) {
        // A null result from provideSharedPreferences makes checkNotNullFromProvides throw instead
        // of passing null on.
        return Preconditions.checkNotNullFromProvides(preferenceModule.provideSharedPreferences(context));
    }

    @Override // javax.inject.Provider
    public SharedPreferences get() {
        // The Context is fetched and the module method runs on every call, so no preferences
        // object is held here.
        return provideSharedPreferences(this.module, this.contextProvider.get());
    }
}
