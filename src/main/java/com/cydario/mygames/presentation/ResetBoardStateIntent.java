package com.cydario.mygames.presentation;

import kotlin.jvm.functions.Function1;

import org.orbitmvi.orbit.syntax.IntentContext;

public final class ResetBoardStateIntent implements Function1 {
    public ResetBoardStateIntent() {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        IntentContext intentContext = (IntentContext) p1;
        // The mask keeps every field of the current state except the fifth, which is set to true.
        return MyGamesViewModel.MyGamesState.copy$default((MyGamesViewModel.MyGamesState) intentContext.getState(), null, null, null, false, true, false, false, null, false, false, false, 0, false, false, false, false, 65519);
    }
}
