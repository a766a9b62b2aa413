/*
 * A Function2 that calls a composable again with captured values, choosing by classId:
 * AvatarItemList for 0, Clock for anything else. It passes the stored subject, modifier and
 * argument, the Composer from obj and the value from a3_2.a(1).
 */
package com.cydario.avatar.presentation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;
import androidx.compose.ui.Modifier;

import com.dorvolio.entities.Color2;
import com.cydario.avatar.model.AvatarShopState;
import com.cydario.chessboard.player.ClockInfo;
import com.cydario.chessboard.player.composables.ClockKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AvatarComposeLambda implements Function2 {
    public final int classId;
    public final Object subject;
    public final Modifier modifier;
    public final Object argument;

    public AvatarComposeLambda(int changed, int classId, Modifier modifier, Object subject, Object argument) {
        this.classId = classId;
        this.subject = subject;
        this.modifier = modifier;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // classId 0 needs an AvatarShopState subject and a Function1 argument; any other id needs
        // a ClockInfo and a Color2, or the casts throw ClassCastException.
        switch (this.classId) {
            case 0:
                // Only obj is read, as the Composer; obj2 is not used in either branch.
                AvatarItemListKt.AvatarItemList((AvatarShopState) this.subject, this.modifier, (Function1) this.argument, (Composer) obj, a3_2.a(1));
                return Unit.INSTANCE;
            default:
                ClockKt.Clock((ClockInfo) this.subject, this.modifier, (Color2) this.argument, (Composer) obj, a3_2.a(1));
                return Unit.INSTANCE;
        }
    }
}
