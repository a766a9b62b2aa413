/*
 * A Function2 that draws one of three screens with captured values, chosen by classId:
 * AvatarScreenShop for 0, LearnToPlayScreen for 1, PlayScreen for any other id. Each call passes
 * the stored changed flags, the Composer from obj and the stored modifier, and it returns whatever
 * that screen function returns.
 */
package com.cydario.avatar.presentation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.cydario.lessons.presentation.learntoplay.LearnToPlayKt;
import com.cydario.lessons.presentation.learntoplay.LearnToPlayViewModel;
import com.cydario.play.PlayScreenKt;
import com.cydario.utils.chess.PlayerInfo;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AvatarContentLambda implements Function2 {
    public final int classId;
    public final Modifier modifier;
    public final Object argument;
    public final int changed;

    /**
     * This constructor fixes classId at 0, so its Function0 argument always goes to
     * AvatarScreenShop.
     */
    public AvatarContentLambda(int changed, Modifier modifier, Function0 argument) {
        this.classId = 0;
        this.modifier = modifier;
        this.argument = argument;
        this.changed = changed;
    }

    /**
     * General constructor; argument must match the chosen screen, a Level2 state for 1 or a
     * PlayerInfo for any other id but 0.
     */
    public AvatarContentLambda(Object argument, Modifier modifier, int changed, int classId) {
        this.classId = classId;
        this.argument = argument;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj2 is never read; the stored changed value is used instead.
        switch (this.classId) {
            case 0:
                return AvatarScreenKt.AvatarScreenShop(this.changed, (Composer) obj, this.modifier, (Function0) this.argument);
            case 1:
                return LearnToPlayKt.LearnToPlayScreen(this.changed, (Composer) obj, this.modifier, (LearnToPlayViewModel.State.Level2) this.argument);
            default:
                return PlayScreenKt.PlayScreen(this.changed, (Composer) obj, this.modifier, (PlayerInfo) this.argument);
        }
    }
}
