/*
 * Compose content function that renders RobotAnimationPreview with the stored padding int, the
 * Composer and the stored Modifier, and returns that call's result. Both values are final and set
 * in the constructor.
 */
package com.cydario.bots.presentation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class ModifiedContentLambda implements Function2 {
    public final Modifier modifier;
    public final int padding;

    public ModifiedContentLambda(Modifier modifier, int padding) {
        this.modifier = modifier;
        this.padding = padding;
    }

    @Override
    public final Object invoke(Object composerObj, Object flagsObj) {
        Composer composer = (Composer) composerObj;
        return BotChallengeComposablesKt.RobotAnimationPreview(this.padding, composer, this.modifier);
    }
}
