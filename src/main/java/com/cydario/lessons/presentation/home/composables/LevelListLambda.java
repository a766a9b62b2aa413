/*
 * Captures a title, a list of levels, close and selection callbacks and a modifier. On invoke it
 * passes them, together with the Composer, to PieceLevelsContent and returns Unit.
 */
package com.cydario.lessons.presentation.home.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LevelListLambda implements Function2 {
    public final String title;
    public final List levels;
    public final Function0 onClose;
    public final Function1 onLevelSelected;
    public final androidx.compose.ui.d_2 modifier;

    public LevelListLambda(String title, List levels, Function0 onClose, Function1 onLevelSelected, androidx.compose.ui.d_2 modifier, int changed) {
        this.title = title;
        this.levels = levels;
        this.onClose = onClose;
        this.onLevelSelected = onLevelSelected;
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Flags are built from a3_2.a(1) on every call; changedArg is only cast to Integer, which
        // throws ClassCastException if it is anything else.
        int flags = a3_2.a(1);
        // Arguments keep the constructor's order, with composer and flags added at the end.
        LevelPreviewDialogKt.PieceLevelsContent(title, levels, onClose, onLevelSelected, modifier, composer, flags);
        return Unit.INSTANCE;
    }
}
