/*
 * Captures the new-game button's modifier, click action and flags so that Compose can call it
 * later with a composer. Each call forwards them to PlayScreenKt.NewGameButtonSection.
 */
package com.cydario.play;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ModifierClickLambda implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final Function0 onClick;
    public final int changedFlags;

    /**
     * The flags come first here, unlike the other section lambdas, which take them last.
     */
    public ModifierClickLambda(int i, androidx.compose.ui.Modifier modifier, Function0 function0) {
        this.modifier = modifier;
        this.onClick = function0;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The Integer argument only gets a null check; the stored flags are passed instead.
        return PlayScreenKt.NewGameButtonSection(this.changedFlags, composer, this.modifier, this.onClick);
    }
}
