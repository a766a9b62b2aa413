/*
 * Supplies BaseDialogFragment's appData: injectMembers takes a value from the provider on each
 * call and writes it straight into the package-private field through injectAppData, which a
 * component can also call directly. It must run before anything reads getAppData().
 */
package com.cydario.ui.fragments.dialogs;

import com.cydario.statics.AppData;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BaseDialogFragment_MembersInjector implements MembersInjector<BaseDialogFragment> {

    private final Provider<AppData> appDataProvider;

    public BaseDialogFragment_MembersInjector(
            Provider<AppData> appDataProvider
    ) {
        this.appDataProvider = appDataProvider;
    }

    public static MembersInjector<BaseDialogFragment> create(
            Provider<AppData> appDataProvider
    ) {
        return new BaseDialogFragment_MembersInjector(
                appDataProvider
        );
    }

    public static void injectAppData(BaseDialogFragment instance, AppData appData) {
        instance.appData = appData;
    }

    @Override
    public void injectMembers(BaseDialogFragment instance) {
        injectAppData(instance, appDataProvider.get());
    }
}
