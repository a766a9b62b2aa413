/*
 * One-argument function object switched on kind. Kind 0 forwards a LevelPiece to
 * LessonsHomeFragment.onPieceClick on the stored fragment. Every other kind calls p() on the
 * receiver and returns a new object built around that receiver.
 */
package com.cydario.lessons.presentation.home;

import com.cydario.utils.user.LevelPiece;

import kotlin.jvm.functions.Function1;

public final class LessonsEffectFunction implements Function1 {
    public final int kind;
    public final Object receiver;

    public LessonsEffectFunction(int i, Object obj) {
        this.kind = i;
        this.receiver = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return LessonsHomeFragment.onPieceClick((LessonsHomeFragment) this.receiver, (LevelPiece) obj);
            default:
                {
                    o0.g_2 stateHolder = (o0.g_2) this.receiver;
                    androidx.compose.runtime.w0_2 scope = (androidx.compose.runtime.w0_2) obj;
                    stateHolder.p();
                    return new o0.l_2(stateHolder);
                }
        }
    }
}
