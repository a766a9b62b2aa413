/*
 * Injection contract whose inject method fills in a BotSelectionFragment's dependencies.
 */
package com.cydario.bots.presentation.selection;

public interface BotsSelectionComponent {
    void inject(BotSelectionFragment botSelectionFragment);
}
