/*
 * Creates a new BotAnimationModule; the private constructor keeps the proxy itself from being
 * instantiated.
 */
package com.cydario.dagger;

public final class BotAnimationModule_Proxy {
    private BotAnimationModule_Proxy() {
    }

    public static BotAnimationModule createModule() {
        return new BotAnimationModule();
    }
}
