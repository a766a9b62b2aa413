/*
 * Injects the single AppData dependency into any BaseDialogFragmentWithListener, whatever its
 * listener type. injectMembers simply forwards the provider's current value to the
 * BaseDialogFragment injector, which sets the inherited field.
 */
package com.cydario.ui.fragments.dialogs;

import com.cydario.statics.AppData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseDialogFragmentWithListener_MembersInjector<T> implements MembersInjector<BaseDialogFragmentWithListener<T>> {
    private final Provider<AppData> appDataProvider;

    public BaseDialogFragmentWithListener_MembersInjector(Provider<AppData> appDataProvider) {
        this.appDataProvider = appDataProvider;
    }

    /**
     * Generic factory, so the listener type is inferred from the call site.
     */
    public static <T> MembersInjector<BaseDialogFragmentWithListener<T>> create(Provider<AppData> appDataProvider) {
        return new BaseDialogFragmentWithListener_MembersInjector<>(appDataProvider);
    }

    @Override
    public void injectMembers(BaseDialogFragmentWithListener<T> baseDialogFragmentWithListener) {
        BaseDialogFragment_MembersInjector.injectAppData(baseDialogFragmentWithListener, this.appDataProvider.get());
    }
}
