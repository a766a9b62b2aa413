/*
 * Two-argument composable body that takes a Composer and an Integer of change bits and hands
 * PositionAware two listeners plus nested content. The first listener wraps visibleState and the
 * second is a c3_2 built with 1 and dismissState. Each one is read through composer.x and is
 * rebuilt and passed to composer.q only when that read equals Composer.Companion.a(). When
 * composer.p returns false, composer.E runs instead.
 */
package com.cydario.lcc.newlcc.presentation.game;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.c3_2;
import androidx.compose.runtime.y1_2;

import com.cydario.avatar.presentation.AvatarViewModel;
import com.cydario.avatar.presentation.composables.AvatarEditorState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import lambdas.ComposableLambdas;

/* Composable lambda; remembers its listeners on first composition. */
public final class GameAvatarSheetComposableLambda implements Function2 {
    
    public final y1_2 visibleState;
    public final y1_2 dismissState;
    /**
     * model, avatar and avatarSelector feed only FriendComposeLambda4 and not the listeners.
     */
    public final LiveChessGameViewModel.BoardMetadata model;
    public final AvatarViewModel avatar;
    public final AvatarEditorState avatarSelector;
    
    @Override
    public Object invoke(final Object composerArg, final Object changedArg) {
        final Composer composer = (Composer) composerArg;
        final int intValue = (Integer) changedArg;
        // Low bits decide the second argument; for example changedArg 7 gives p(1, true) because 7
        // & 3 is 3, while 10 gives p(0, false) because 10 & 3 is 2.
        if (composer.p(intValue & 1, (intValue & 3) != 2)) {
            Object value = composer.x();
            // Only on this match is an AvatarSheetStateSetter over visibleState created; otherwise
            // the stored value becomes the first listener.
            if (value == Composer.Companion.a()) {
                value = new AvatarSheetStateSetter(visibleState);
                composer.q(value);
            }
            Function1 function1 = (Function1) value;
            value = composer.x();
            if (value == Composer.Companion.a()) {
                // Unlike the avatar picker, the dismiss listener here is a c3_2 built with 1
                // rather than a DismissStateUpdater.
                value = new c3_2(1, dismissState);
                composer.q(value);
            }
            // Content comes from ComposableLambdas.remember with the number -666254544; the
            // leading null and the final 3504 match the picker variant.
            com.cydario.utils_ui.compose.PositionAwareKt.PositionAware(null, function1, (Function1) value, ComposableLambdas.remember(-666254544, new FriendComposeLambda4(model, avatar, avatarSelector), composer), composer, 3504);
        } else {
            composer.E();
        }
        return Unit.INSTANCE;
    }
    
    public GameAvatarSheetComposableLambda(final y1_2 visibleState2, final y1_2 dismissState2, final LiveChessGameViewModel.BoardMetadata model2, final AvatarViewModel avatar2, final AvatarEditorState avatarSelector2) {
        this.visibleState = visibleState2;
        this.dismissState = dismissState2;
        this.model = model2;
        this.avatar = avatar2;
        this.avatarSelector = avatarSelector2;
    }
}
