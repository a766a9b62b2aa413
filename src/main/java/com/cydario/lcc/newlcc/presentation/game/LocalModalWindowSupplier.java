/*
 * Supplies a value by kind: kind 0 returns the PlayGameStartSound action, and any other kind
 * throws IllegalStateException.
 */
package com.cydario.lcc.newlcc.presentation.game;

import kotlin.jvm.functions.Function0;

public final class LocalModalWindowSupplier implements Function0 {
    public final int kind;

    public LocalModalWindowSupplier(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return LiveChessGameViewModel.Action.PlayGameStartSound.INSTANCE;
            default:
                // This branch never returns; it reports that LocalModalWindow was read while no
                // modal window was on the screen.
                throw new IllegalStateException("CompositionLocal LocalModalWindow not present \u2013 did you try to access the modal window without a modal visible on the screen?");
        }
    }
}
