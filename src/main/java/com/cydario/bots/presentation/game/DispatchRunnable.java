/*
 * Runnable switched by kind. Kind 0 calls hideBotChat on a BotGameFragment target, and every other
 * kind invokes a Function0 target and drops its result. The target's type must match the kind.
 */
package com.cydario.bots.presentation.game;

import kotlin.jvm.functions.Function0;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BotGameFragment fragment = (BotGameFragment) this.target;
                BotGameFragment.hideBotChat(fragment);
                return;
            default: {
                Function0 callback = (Function0) this.target;
                callback.invoke();
            }
        }
    }
}
