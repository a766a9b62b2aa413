/*
 * Compose content lambda that lays out a PositionAwareBox holding the first player's content. It
 * passes in two remembered callbacks over shared state holders, plus content built from the game
 * metadata, the avatar view model and the editor state. It follows the same steps as
 * SlowChessAvatarContent but uses GameStateUpdateFunction, GameStateResultFunction and
 * FirstPlayerContent.
 */
package com.cydario.slowchess.presentation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.y1_2;

import com.cydario.avatar.presentation.AvatarViewModel;
import com.cydario.avatar.presentation.composables.AvatarEditorState;
import com.cydario.lcc.newlcc.presentation.game.GameStateResultFunction;
import com.cydario.lcc.newlcc.presentation.game.GameStateUpdateFunction;
import com.cydario.slowchess.data.SlowChessGameMetadata;
import com.cydario.utils_ui.compose.PositionAwareKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SlowChessTopBarContent implements Function2 {
    public final AvatarEditorState $avatarComposable;
    public final AvatarViewModel $avatarModel;
    public final SlowChessGameMetadata $gameData;
    public final y1_2 $pendingState;
    public final y1_2 $selectionState;

    public SlowChessTopBarContent(y1_2 mutableState2, y1_2 mutableState22, SlowChessGameMetadata slowChessGameMetadata, AvatarViewModel avatarViewModel, AvatarEditorState avatarEditorState) {
        this.$pendingState = mutableState2;
        this.$selectionState = mutableState22;
        this.$gameData = slowChessGameMetadata;
        this.$avatarModel = avatarViewModel;
        this.$avatarComposable = avatarEditorState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The low bit of the changed mask, and whether its two low bits equal 2, go to composer.p.
        // For example, a mask of 3 gives 1 and true. When p returns false, the group is skipped.
        if (composer.p(intValue & 1, (intValue & 3) != 2)) {
            y1_2 mutableState2 = this.$pendingState;
            // Remembered values are read in slot order, so the first slot holds the
            // GameStateUpdateFunction and the second holds the GameStateResultFunction. Swapping
            // these two blocks would mix up the cached objects after recomposition.
            Object x = composer.rememberedValue();
            // A new callback is built only when the slot is empty, so the same instance is reused
            // across recompositions.
            if (x == Composer.Companion.getEmpty()) {
                x = new GameStateUpdateFunction(mutableState2, 1);
                composer.updateRememberedValue(x);
            }
            Function1 function1 = (Function1) x;
            y1_2 mutableState22 = this.$selectionState;
            Object x9 = composer.rememberedValue();
            if (x9 == Composer.Companion.getEmpty()) {
                x9 = new GameStateResultFunction(1, mutableState22);
                composer.updateRememberedValue(x9);
            }
            // The two remembered callbacks are the second and third arguments. The content built
            // by h1.h_2.b around FirstPlayerContent follows, then the Composer and the fixed mask
            // 3504.
            PositionAwareKt.PositionAwareBox(null, function1, (Function1) x9, h1.h_2.b(1537200377, new FirstPlayerContent(this.$gameData, this.$avatarModel, this.$avatarComposable), composer), composer, 3504);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
