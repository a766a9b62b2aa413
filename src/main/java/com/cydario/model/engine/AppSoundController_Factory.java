/*
 * Supplies AppSoundController instances through the InjectionProvider interface rather than
 * javax.inject.Provider. The AppData and Context providers are held from construction. Each get()
 * resolves both and passes them to newInstance, which calls the AppSoundController constructor.
 */
package com.cydario.model.engine;

import android.content.Context;

import com.cydario.statics.AppData;

import inject.InjectionProvider;

public final class AppSoundController_Factory implements InjectionProvider<AppSoundController> {
    private final InjectionProvider<AppData> appDataProvider;
    private final InjectionProvider<Context> contextProvider;

    public AppSoundController_Factory(InjectionProvider<AppData> appDataProvider,
                                      InjectionProvider<Context> contextProvider) {
        this.appDataProvider = appDataProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public AppSoundController get() {
        // AppData is resolved first, then Context; a new controller is built on each call and none
        // is kept.
        return newInstance(appDataProvider.get(), contextProvider.get());
    }

    public static AppSoundController_Factory create(InjectionProvider<AppData> appDataProvider,
                                                     InjectionProvider<Context> contextProvider) {
        return new AppSoundController_Factory(appDataProvider, contextProvider);
    }

    public static AppSoundController newInstance(AppData appData, Context context) {
        return new AppSoundController(appData, context);
    }
}
