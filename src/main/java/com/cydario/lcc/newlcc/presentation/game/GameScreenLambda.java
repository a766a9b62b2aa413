/*
 * Turns one of two composable calls into a (composer, flags) function, picked by the kind value
 * fixed at construction. Kind 0 renders the live chess game content from a view-model State and
 * returns its result. Any other kind renders the upgrade modal and returns Unit.
 */
package com.cydario.lcc.newlcc.presentation.game;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.cydario.upgrademodal.UpgradeModalContext;
import com.cydario.upgrademodal.UpgradeModalKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import functions.ComposableContent;

public final class GameScreenLambda implements Function2 {
    /**
     * Selects the branch in invoke: 0 means game content, and every other value means upgrade
     * modal, so an unexpected kind silently shows the modal.
     */
    public final int kind;
    public final Object subject;
    public final Function0 action;
    public final ComposableContent content;
    public final int changed;

    public GameScreenLambda(Object subject, Function0 action, ComposableContent content, int changed, int kind) {
        this.kind = kind;
        this.subject = subject;
        this.action = action;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        switch (this.kind) {
            case 0:
                // The flags argument plays no part here; subject must be a
                // LiveChessGameViewModel.State and content must also implement Function1, or the
                // casts throw ClassCastException.
                return LiveChessGameScreenKt.LiveChessGameContent(this.changed, (Composer) composerObject, (LiveChessGameViewModel.State) this.subject, this.action, (Function1) this.content);
            default:
                ((Number) flagsObject).intValue();
                // Here subject must be an UpgradeModalContext and content a Function0; the lowest
                // bit is ORed into changed before the runtime adjusts it, so changed 4 is sent as
                // updateChangedFlags(5).
                UpgradeModalKt.UpgradeModal((UpgradeModalContext) this.subject, this.action, (Function0) this.content, (Composer) composerObject, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
