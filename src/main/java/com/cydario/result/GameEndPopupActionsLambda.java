/*
 * A Compose content lambda that holds the popup data, a QuickAnalysisState, a PieceType and four
 * callbacks, all set once in the constructor. When invoked, it forwards all of them, with the
 * Composer and the Integer it receives, to GameEndPopupKt.GameEndPopupActionsContent. It returns
 * whatever that call yields.
 */
package com.cydario.result;

import androidx.compose.runtime.Composer;

import com.cydario.gamereview.quick.QuickAnalysisState;
import com.cydario.utils.coach.PieceType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class GameEndPopupActionsLambda implements Function2<Composer, Integer, Unit> {
    public final QuickAnalysisState $analysisState;
    /**
     * The field is typed PieceType even though its name refers to messages, and it goes to the
     * callee exactly as passed in.
     */
    public final PieceType $coachMessages;
    public final Function0<Unit> $onAction;
    public final Function0<Unit> $onClose;
    public final Function0<Unit> $onRematch;
    public final Function0<Unit> $onShare;
    public final GameEndPopupData $popupData;

    public GameEndPopupActionsLambda(GameEndPopupData gameEndPopupData, QuickAnalysisState quickAnalysisState, PieceType pieceType, Function0<Unit> onShare, Function0<Unit> onRematch, Function0<Unit> onClose, Function0<Unit> onAction) {
        this.$popupData = gameEndPopupData;
        this.$analysisState = quickAnalysisState;
        this.$coachMessages = pieceType;
        this.$onShare = onShare;
        this.$onRematch = onRematch;
        this.$onClose = onClose;
        this.$onAction = onAction;
    }

    @Override
    public final Unit invoke(Composer composer, Integer num) {
        // The Integer argument goes through unchanged as the first argument, whereas
        // GameEndPopupFlagsLambda passes its own stored flags instead.
        return GameEndPopupKt.GameEndPopupActionsContent(num, composer, this.$analysisState, this.$popupData, this.$coachMessages, this.$onShare, this.$onRematch, this.$onClose, this.$onAction);
    }
}
