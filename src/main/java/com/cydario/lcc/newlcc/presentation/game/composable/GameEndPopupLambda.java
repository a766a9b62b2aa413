/*
 * Stores the arguments of a full game-end overlay so GameEndOverlay can run later as a (composer,
 * flags) function. The captured state covers the player and opponent, six colours, the avatar view
 * model with one editor state per side, the popup data, a review request and four callbacks.
 * invoke forwards these in constructor order, then adds the composer and two changed masks, and
 * returns Unit.
 */
package com.cydario.lcc.newlcc.presentation.game.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.cydario.avatar.presentation.AvatarViewModel;
import com.cydario.avatar.presentation.composables.AvatarEditorState;
import com.cydario.chessboard.player.GamePlayerInfo;
import com.cydario.gamereview.GameReviewRequest;
import com.cydario.result.GameEndPopupData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class GameEndPopupLambda implements Function2 {
    public final boolean overlayVisible;
    public final boolean popupVisible;
    public final GameEndPopupData popupData;
    public final GamePlayerInfo player;
    public final GamePlayerInfo opponent;
    /**
     * Six colours are kept as packed long values and forwarded in this exact order, so swapping
     * two fields swaps their roles in the overlay.
     */
    public final long primaryColor;
    public final long secondaryColor;
    public final long backgroundColor;
    public final long contentColor;
    public final long highlightColor;
    public final long accentColor;
    /**
     * One avatar view model serves both sides, while each side has its own AvatarEditorState so
     * their edits stay apart.
     */
    public final AvatarViewModel avatarViewModel;
    public final AvatarEditorState playerAvatarState;
    public final AvatarEditorState opponentAvatarState;
    public final GameReviewRequest gameReviewRequest;
    public final Function0 onPrimaryClick;
    public final Function0 onSecondaryClick;
    public final Function0 onTertiaryClick;
    public final Function0 onDismiss;
    /**
     * Used as the second changed mask, passed through updateChangedFlags without ORing in the
     * lowest bit.
     */
    public final int changed1;

    public GameEndPopupLambda(boolean overlayVisible, boolean popupVisible, GameEndPopupData popupData, GamePlayerInfo player, GamePlayerInfo opponent, long primaryColor, long secondaryColor, long backgroundColor, long contentColor, long highlightColor, long accentColor, AvatarViewModel avatarViewModel, AvatarEditorState playerAvatarState, AvatarEditorState opponentAvatarState, GameReviewRequest gameReviewRequest, Function0 onPrimaryClick, Function0 onSecondaryClick, Function0 onTertiaryClick, Function0 onDismiss, int changed, int changed1) {
        this.overlayVisible = overlayVisible;
        this.popupVisible = popupVisible;
        this.popupData = popupData;
        this.player = player;
        this.opponent = opponent;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.highlightColor = highlightColor;
        this.accentColor = accentColor;
        this.avatarViewModel = avatarViewModel;
        this.playerAvatarState = playerAvatarState;
        this.opponentAvatarState = opponentAvatarState;
        this.gameReviewRequest = gameReviewRequest;
        this.onPrimaryClick = onPrimaryClick;
        this.onSecondaryClick = onSecondaryClick;
        this.onTertiaryClick = onTertiaryClick;
        this.onDismiss = onDismiss;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        Composer composer = (Composer) composerObject;
        ((Number) flagsObject).intValue();
        // The first mask comes from a constant, so it stays the same for every instance, while the
        // second follows the stored changed1.
        GameEndContentKt.GameEndOverlay(this.overlayVisible, this.popupVisible, this.popupData, this.player, this.opponent, this.primaryColor, this.secondaryColor, this.backgroundColor, this.contentColor, this.highlightColor, this.accentColor, this.avatarViewModel, this.playerAvatarState, this.opponentAvatarState, this.gameReviewRequest, this.onPrimaryClick, this.onSecondaryClick, this.onTertiaryClick, this.onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(37377), RecomposeScopeImplKt.updateChangedFlags(this.changed1));
        return Unit.INSTANCE;
    }
}
