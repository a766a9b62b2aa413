/*
 * Holds the arguments for one of two composables and renders that composable when invoked with a
 * Composer. state, option and callback are untyped so that both cases fit. Each branch casts them,
 * so they must match the variant chosen at construction. The portrait branch returns
 * updatePortraitScaffold's result, while the popup branch calls TimeControlPopup and returns Unit.
 */
package com.cydario.lessons.presentation.learntoplay;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;

import com.cydario.play.timecontrol.model.PlayMode;
import com.cydario.play.timecontrol.presentation.TimeControlPopupKt;

import app.ui.u1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SwitchedComposableLambda implements Function2 {
    public final int variant;
    public final Object state;
    public final Object option;
    /**
     * Declared as sh.e_2 but cast to Function1 or Function0 depending on variant.
     */
    public final sh.e_2 callback;
    public final int changed;

    /**
     * The constructor takes changed and variant first, ahead of the captured values.
     */
    public SwitchedComposableLambda(int changed, int variant, Object state, Object option, sh.e_2 callback) {
        this.variant = variant;
        this.state = state;
        this.option = option;
        this.callback = callback;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // variant 0 renders the portrait lesson scaffold, any other value the time control popup
        switch (this.variant) {
            case 0:
                {
                    LearnToPlayViewModel.State.Level2 level = (LearnToPlayViewModel.State.Level2) this.state;
                    h1.g_2 content = (h1.g_2) this.option;
                    Function1 onAction = (Function1) this.callback;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // Passes the stored flags unchanged as the first argument.
                    return LearnToPlayKt.updatePortraitScaffold(this.changed, composer, level, content, onAction);
                }
            default:
                {
                    u1_2 sheetState = (u1_2) this.state;
                    PlayMode playMode = (PlayMode) this.option;
                    Function0 onDismiss = (Function0) this.callback;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // Bit 1 is ORed into the stored flags before a3_2.a, as in
                    // ChessboardOverlayLambda; for example, changed 0 becomes 1.
                    TimeControlPopupKt.TimeControlPopup(sheetState, playMode, onDismiss, composer, a3_2.a(this.changed | 1));
                    return Unit.INSTANCE;
                }
        }
    }
}
