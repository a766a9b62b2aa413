/*
 * Single-argument callback whose behaviour depends on switchId. Mode 0 takes a Throwable and
 * reruns the stored EngineInvokeLambda, which sends its request again. Any other mode forwards a
 * ChessBoardState to LessonTestFragment.onBoardStateChanged and returns its result.
 */
package com.cydario.compengine.v2;

import com.dorvolio.chessboard.v2.ChessBoardState;
import com.cydario.lessons.presentation.test.LessonTestFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ErrorHandlerLambda implements Function1<Object, Object> {
    public final int switchId;
    public final Object target;

    public ErrorHandlerLambda(int switchId, Object target) {
        this.switchId = switchId;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (switchId) {
            case 0:
                Throwable e = (Throwable) obj;
                ((EngineInvokeLambda) this.target).invoke();
                return Unit.INSTANCE;
            default:
                return LessonTestFragment.onBoardStateChanged((LessonTestFragment) this.target, (ChessBoardState) obj);
        }
    }
}
