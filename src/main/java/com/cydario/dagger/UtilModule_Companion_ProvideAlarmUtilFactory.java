/*
 * Supplies an AlarmUtil by calling provideAlarmUtil on the UtilModule.Companion object held by the
 * factory, with a Context resolved from its Provider. get goes through provideInstance, which
 * fetches the Context, then through proxyProvideAlarmUtil, which makes the call and rejects null.
 */
package com.cydario.dagger;

import android.content.Context;

import com.cydario.utilities.AlarmUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UtilModule_Companion_ProvideAlarmUtilFactory implements Factory<AlarmUtil> {
    private final UtilModule.Companion companion;

    private final Provider<Context> contextProvider;

    public UtilModule_Companion_ProvideAlarmUtilFactory(UtilModule.Companion companion,
            Provider<Context> contextProvider) {
        this.companion = companion;
        this.contextProvider = contextProvider;
    }

    @Override
    public AlarmUtil get() {
        return provideInstance(companion, contextProvider);
    }

    public static AlarmUtil provideInstance(UtilModule.Companion companion, Provider<Context> contextProvider) {
        // The Context is fetched on every call, so each get may receive whatever the provider
        // currently yields.
        return proxyProvideAlarmUtil(companion, contextProvider.get());
    }

    public static UtilModule_Companion_ProvideAlarmUtilFactory create(UtilModule.Companion companion,
            Provider<Context> contextProvider) {
        return new UtilModule_Companion_ProvideAlarmUtilFactory(companion, contextProvider);
    }

    public static AlarmUtil proxyProvideAlarmUtil(UtilModule.Companion instance, Context context) {
        // If the companion returns null, checkNotNull throws a NullPointerException with this
        // message.
        return Preconditions.checkNotNull(instance.provideAlarmUtil(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
