/*
 * A restart lambda for GameEndPopupKt.GameEndPopupActions. It captures the popup data, the
 * analysis state, a PieceType, four callbacks and an int of changed-flags at construction. On each
 * invoke it replays that call with the Composer it receives and ignores the Integer argument.
 */
package com.cydario.result;

import androidx.compose.runtime.Composer;

import com.cydario.gamereview.quick.QuickAnalysisState;
import com.cydario.utils.coach.PieceType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class GameEndPopupFlagsLambda implements Function2<Composer, Integer, Unit> {
    /**
     * Because bit 0 is ORed in on every call, a stored value of 6 reaches the callee as 7, and a
     * stored 7 stays 7.
     */
    public final int $$changed;
    public final QuickAnalysisState $analysisState;
    public final PieceType $coachMessages;
    public final Function0<Unit> $onAction;
    public final Function0<Unit> $onClose;
    public final Function0<Unit> $onRematch;
    public final Function0<Unit> $onShare;
    public final GameEndPopupData $popupData;

    public GameEndPopupFlagsLambda(GameEndPopupData gameEndPopupData, QuickAnalysisState quickAnalysisState, PieceType pieceType, Function0<Unit> onShare, Function0<Unit> onRematch, Function0<Unit> onClose, Function0<Unit> onAction, int i) {
        this.$popupData = gameEndPopupData;
        this.$analysisState = quickAnalysisState;
        this.$coachMessages = pieceType;
        this.$onShare = onShare;
        this.$onRematch = onRematch;
        this.$onClose = onClose;
        this.$onAction = onAction;
        this.$$changed = i;
    }

    @Override
    public final Unit invoke(Composer composer, Integer num) {
        // $$changed is passed with the forced bit set so the restarted scope recomposes.
        return GameEndPopupKt.GameEndPopupActions(this.$$changed | 1, composer, this.$analysisState, this.$popupData, this.$coachMessages, this.$onShare, this.$onRematch, this.$onClose, this.$onAction);
    }
}
