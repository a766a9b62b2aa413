/*
 * Supplies an AlarmUtil through the static UtilModule.provideAlarmUtil, so no module instance is
 * stored; only the Context provider is kept, and it is resolved on every get call.
 */
package com.cydario.dagger;

import android.content.Context;

import com.cydario.utilities.AlarmUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UtilModule_ProvideAlarmUtilFactory implements Factory<AlarmUtil> {
    private final Provider<Context> contextProvider;

    public UtilModule_ProvideAlarmUtilFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public AlarmUtil get() {
        return provideInstance(contextProvider);
    }

    public static AlarmUtil provideInstance(Provider<Context> contextProvider) {
        // The Context is obtained here, per call, before the static module method runs.
        return proxyProvideAlarmUtil(contextProvider.get());
    }

    public static UtilModule_ProvideAlarmUtilFactory create(Provider<Context> contextProvider) {
        return new UtilModule_ProvideAlarmUtilFactory(contextProvider);
    }

    public static AlarmUtil proxyProvideAlarmUtil(Context context) {
        // A null from UtilModule.provideAlarmUtil becomes a NullPointerException with this
        // message.
        return Preconditions.checkNotNull(UtilModule.provideAlarmUtil(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
