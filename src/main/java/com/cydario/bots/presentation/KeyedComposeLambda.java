/*
 * Compose content function that passes its stored key, the Composer, its Modifier and its content
 * Function1 to BotRowContent, and returns the result. All three fields are final, so every
 * invocation renders the same key and content.
 */
package com.cydario.bots.presentation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class KeyedComposeLambda implements Function2 {
    public final Modifier modifier;
    public final Function1 content;
    public final int key;

    public KeyedComposeLambda(int key, Modifier modifier, Function1 content) {
        this.modifier = modifier;
        this.content = content;
        this.key = key;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        Composer composer = (Composer) composerObj;
        return BotChallengeComposablesKt.BotRowContent(this.key, composer, this.modifier, this.content);
    }
}
