/*
 * Click handler that sends one fixed event to onAction and returns Unit. Variant 0 sends
 * OnUpgradeModalCtaClicked, and any other value sends the settings OnGamesAndPuzzles event.
 */
package com.cydario.lessons.presentation.learntoplay;

import com.cydario.settings.SettingsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NavigationAction implements Function0 {
    public final int variant;
    /**
     * Receives events from two different view models, which is why it is a raw Function1.
     */
    public final Function1 onAction;

    public NavigationAction(int variant, Function1 onAction) {
        this.variant = variant;
        this.onAction = onAction;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                {
                    this.onAction.invoke(LearnToPlayViewModel.Event.OnUpgradeModalCtaClicked.INSTANCE);
                    return Unit.INSTANCE;
                }
            default:
                {
                    this.onAction.invoke(SettingsViewModel.SettingsEvent.OnGamesAndPuzzles.INSTANCE);
                    return Unit.INSTANCE;
                }
        }
    }
}
