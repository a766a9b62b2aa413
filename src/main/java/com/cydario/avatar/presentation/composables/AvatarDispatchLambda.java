/*
 * One Function1 class serves two uses, chosen by kind. With kind 0, target is a w1_2 that is given
 * the Integer argument. With any other kind, target is a ChessEngineImpl and the result of
 * ChessEngineImpl.sendQuit is returned.
 */
package com.cydario.avatar.presentation.composables;

import androidx.compose.runtime.w1_2;

import com.cydario.compengine.v2.ChessEngineImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AvatarDispatchLambda implements Function1 {
    public final int kind;
    public final Object target;

    public AvatarDispatchLambda(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((w1_2) this.target).c(((Integer) obj).intValue());
                return Unit.INSTANCE;
            // The argument is cast to Throwable but never read, so a non-null argument of another
            // type throws ClassCastException before sendQuit runs.
            default: {
                ChessEngineImpl chessEngineImpl = (ChessEngineImpl) this.target;
                Throwable throwable = (Throwable) obj;
                return ChessEngineImpl.sendQuit(chessEngineImpl);
            }
        }
    }
}
