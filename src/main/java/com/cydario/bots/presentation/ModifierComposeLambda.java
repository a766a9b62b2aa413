/*
 * Compose content function that calls BotColumnContent with its key, the Composer, its Modifier
 * and its onClick Function1. The constructor takes the key first, but the call places the Composer
 * between the key and the modifier.
 */
package com.cydario.bots.presentation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ModifierComposeLambda implements Function2 {
    public final Modifier modifier;
    public final Function1 onClick;
    public final int key;

    public ModifierComposeLambda(int key, Modifier modifier, Function1 onClick) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.key = key;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        Composer composer = (Composer) composerObj;
        return BotChallengeComposablesKt.BotColumnContent(this.key, composer, this.modifier, this.onClick);
    }
}
