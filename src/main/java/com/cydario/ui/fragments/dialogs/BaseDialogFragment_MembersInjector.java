package com.cydario.ui.fragments.dialogs;

import com.cydario.statics.AppData;

import dagger.MembersInjector;
import uf.a_2;

/**
 * appData is written straight into the field, which is why that field is not private.
 */
public final class BaseDialogFragment_MembersInjector implements MembersInjector<BaseDialogFragment> {

    private final a_2<AppData> appDataProvider;

    public BaseDialogFragment_MembersInjector(
            a_2<AppData> appDataProvider
    ) {
        this.appDataProvider = appDataProvider;
    }

    public static MembersInjector<BaseDialogFragment> create(
            a_2<AppData> appDataProvider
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
        // A fresh value is taken from appDataProvider on every call.
        injectAppData(instance, appDataProvider.get());
    }
}
