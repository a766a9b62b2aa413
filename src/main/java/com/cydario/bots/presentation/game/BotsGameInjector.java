/*
 * Injection contract that BotsGameFragmentBase casts its generated component to before injecting.
 */
package com.cydario.bots.presentation.game;

public interface BotsGameInjector {
    void inject(BotGameFragment fragment);
}
