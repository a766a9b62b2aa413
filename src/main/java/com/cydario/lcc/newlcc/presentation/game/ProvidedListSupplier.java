/*
 * On each call, supplies a list that CollectionsKt.D builds from the single PlayTenSecondSound
 * action.
 */
package com.cydario.lcc.newlcc.presentation.game;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class ProvidedListSupplier implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return CollectionsKt.D(LiveChessGameViewModel.Action.PlayTenSecondSound.INSTANCE);
    }
}
