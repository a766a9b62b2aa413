/*
 * Injection contract that BotsHiltFragment casts its generated component to before injecting.
 */
package com.cydario.bots.presentation;

public interface BotsInjector {
    void inject(DefeatBotFragment fragment);
}
