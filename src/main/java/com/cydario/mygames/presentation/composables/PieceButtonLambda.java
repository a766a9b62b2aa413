/*
 * Wraps ChallengeItemKt.ChallengeItem in a two-argument function, keeping the challenge item,
 * modifier and both click callbacks from construction and pairing them with the Composer passed to
 * invoke.
 */
package com.cydario.mygames.presentation.composables;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.cydario.mygames.presentation.MyGamesViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PieceButtonLambda implements Function2 {
    public PieceButtonLambda(MyGamesViewModel.MyGamesState.ChallengeItem challengeItem, Modifier modifier, Function0 onClick, Function0 onLongClick, int changed) {
        this.item = challengeItem;
        this.modifier = modifier;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).intValue();
        // The constructor's changed argument is not stored; ChallengeItem always gets
        // RecomposeScopeImplKt.a(1), and the Integer argument is unboxed only, so it must be
        // non-null.
        int changedFlags = RecomposeScopeImplKt.a(1);
        ChallengeItemKt.ChallengeItem(this.item, this.modifier, this.onClick, this.onLongClick, composer, changedFlags);
        // The callee's result is discarded and Unit returned.
        return Unit.INSTANCE;
    }

    public final MyGamesViewModel.MyGamesState.ChallengeItem item;
    public final Modifier modifier;
    public final Function0 onLongClick;
    public final Function0 onClick;
}
