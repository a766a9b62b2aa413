/*
 * A restart lambda for GameEndPopupKt.GameEndPopupState. It captures a DialogState, the popup
 * data, a QuickAnalysisState, a PieceType, a content slot, four colour longs, five callbacks and
 * two int masks. On invoke it forwards them with the received Composer and returns the callee's
 * result, ignoring the Integer argument.
 */
package com.cydario.result;

import androidx.compose.runtime.Composer;

import com.composables.core.DialogState;

import com.cydario.gamereview.quick.QuickAnalysisState;
import com.cydario.utils.coach.PieceType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class GameEndPopupStateLambda implements Function2<Composer, Integer, Unit> {
    public final int $$changed;
    public final int $$default;
    public final QuickAnalysisState $analysisState;
    public final PieceType $coachMessages;
    public final Function2<Composer, Integer, Unit> $content;
    /**
     * Filled from the constructor parameter named challengeActions; it holds the DialogState given
     * to the callee.
     */
    public final DialogState $controller;
    public final long $backgroundColor;
    public final long $titleColor;
    public final long $textColor;
    public final long $borderColor;
    public final Function0<Unit> $onDismiss;
    public final Function0<Unit> $onRematch;
    public final Function0<Unit> $onAnalyze;
    public final Function0<Unit> $onShare;
    public final Function0<Unit> $onClose;
    public final GameEndPopupData $popupData;

    /**
     * The constructor takes the DialogState first and the masks last, while the call below puts
     * the masks and colours first, then the Composer, then the objects. Keep both orders in sync
     * when adding parameters.
     */
    public GameEndPopupStateLambda(DialogState challengeActions, GameEndPopupData gameEndPopupData, QuickAnalysisState quickAnalysisState, PieceType pieceType, Function2<Composer, Integer, Unit> content, long j, long j2, long j3, long j4, Function0<Unit> onDismiss, Function0<Unit> onRematch, Function0<Unit> onAnalyze, Function0<Unit> onShare, Function0<Unit> onClose, int i, int i2) {
        this.$controller = challengeActions;
        this.$popupData = gameEndPopupData;
        this.$analysisState = quickAnalysisState;
        this.$coachMessages = pieceType;
        this.$content = content;
        this.$backgroundColor = j;
        this.$titleColor = j2;
        this.$textColor = j3;
        this.$borderColor = j4;
        this.$onDismiss = onDismiss;
        this.$onRematch = onRematch;
        this.$onAnalyze = onAnalyze;
        this.$onShare = onShare;
        this.$onClose = onClose;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Unit invoke(Composer composer, Integer num) {
        // Neither mask is changed here, in contrast to GameEndPopupLambda, which sets bit 0 and
        // runs updateChangedFlags before its call.
        return GameEndPopupKt.GameEndPopupState(this.$$changed, this.$$default, this.$backgroundColor, this.$titleColor, this.$textColor, this.$borderColor, composer, this.$analysisState, this.$popupData, this.$coachMessages, this.$controller, this.$onDismiss, this.$onRematch, this.$onAnalyze, this.$onShare, this.$onClose, this.$content);
    }
}
