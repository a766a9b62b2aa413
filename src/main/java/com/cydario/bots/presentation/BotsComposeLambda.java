/*
 * Renders ChallengeScreen for the owning DefeatBotFragment, passing it a BotPresentationAction of
 * kind 0. A new action is built and handed to composer.q only when composer.z(owner) returns true
 * or composer.x() returns Composer.Companion.a(). Otherwise the object from x() is passed on.
 */
package com.cydario.bots.presentation;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BotsComposeLambda implements Function2 {
    public final DefeatBotFragment owner;

    public BotsComposeLambda(DefeatBotFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        Composer composer = (Composer) composerObj;
        int flags = ((Integer) flagsObj).intValue();
        // With flags 2, composer.p gets 0 and false; with flags 3, it gets 1 and true. When p
        // returns false, composer.E() runs and ChallengeScreen is skipped.
        if (composer.p(flags & 1, (flags & 3) != 2)) {
            DefeatBotFragment receiver = this.owner;
            boolean changed = composer.z(receiver);
            Object next = composer.x();
            if (changed || next == androidx.compose.runtime.Composer.Companion.a()) {
                BotPresentationAction action = (BotPresentationAction) new BotPresentationAction(0, receiver);
                composer.q(action);
                next = action;
            }
            BotChallengeComposablesKt.ChallengeScreen((Function1) next, composer);
        } else {
            composer.E();
        }
        return Unit.INSTANCE;
    }
}
