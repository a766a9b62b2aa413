/*
 * Fills the two injected dependencies of EndGameCompDialogFragment from their providers.
 * injectMembers first sets the app data through the base dialog's injector, then sets
 * botAnimationUtil. Each provider is queried once per injectMembers call.
 */
package com.cydario.ui.fragments.comp;

import com.cydario.ui.fragments.dialogs.BaseDialogFragment_MembersInjector;
import com.cydario.utilities.BotAnimationUtil;

public final class EndGameCompDialogFragment_MembersInjector implements j9.b_2<EndGameCompDialogFragment>{
    private final ja.a_2<com.cydario.statics.a_2> appDataProvider;
    private final ja.a_2<BotAnimationUtil> botAnimationUtilProvider;

    public EndGameCompDialogFragment_MembersInjector(ja.a_2<com.cydario.statics.a_2> appDataProvider, ja.a_2<BotAnimationUtil> botAnimationUtilProvider) {
        this.appDataProvider = appDataProvider;
        this.botAnimationUtilProvider = botAnimationUtilProvider;
    }

    public static j9.b_2<EndGameCompDialogFragment> create(ja.a_2<com.cydario.statics.a_2> appDataProvider, ja.a_2<BotAnimationUtil> botAnimationUtilProvider) {
        return new EndGameCompDialogFragment_MembersInjector(appDataProvider, botAnimationUtilProvider);
    }

    /**
     * A static setter that writes the package-visible field directly, which is why the fragment
     * does not mark botAnimationUtil private.
     */
    public static void injectBotAnimationUtil(EndGameCompDialogFragment instance, BotAnimationUtil botAnimationUtil) {
        instance.botAnimationUtil = botAnimationUtil;
    }

    @Override
    public void injectMembers(EndGameCompDialogFragment instance) {
        BaseDialogFragment_MembersInjector.injectAppData(instance, appDataProvider.get());
        injectBotAnimationUtil(instance, botAnimationUtilProvider.get());
    }
}
