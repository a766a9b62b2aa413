/*
 * Stores the arguments of a GameStartAnimation call so the animation can run later as a (composer,
 * flags) function. The theme source, disconnected-prompt data, enabled flag, chess variant, action
 * callback and modifier are all forwarded without change. The invoke result is always Unit.
 */
package com.cydario.lcc.newlcc.presentation.game.composable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.dorvolio.chessboard.variants.GenericVariant;
import com.cydario.chessboard.theme.ChessboardThemeSource;
import com.cydario.lcc.newlcc.presentation.game.LiveChessGameViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChessboardThemeLambda implements Function2 {
    public final ChessboardThemeSource themeSource;
    /**
     * Prompt data belongs to the Disconnected state of the live game view model and goes to the
     * animation exactly as captured.
     */
    public final LiveChessGameViewModel.State.Disconnected.Prompt.Data promptData;
    public final boolean enabled;
    public final GenericVariant variant;
    public final Function1 onAction;
    public final Modifier modifier;

    public ChessboardThemeLambda(ChessboardThemeSource themeSource, LiveChessGameViewModel.State.Disconnected.Prompt.Data promptData, boolean enabled, GenericVariant variant, Function1 onAction, Modifier modifier, int changed) {
        this.themeSource = themeSource;
        this.promptData = promptData;
        this.enabled = enabled;
        this.variant = variant;
        this.onAction = onAction;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        Composer composer = (Composer) composerObject;
        ((Number) flagsObject).intValue();
        // The changed mask sent on is updateChangedFlags(1), a fixed value that does not depend on
        // the incoming flags or on any stored field.
        GameStartAnimationKt.GameStartAnimation(this.themeSource, this.promptData, this.enabled, this.variant, this.onAction, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
