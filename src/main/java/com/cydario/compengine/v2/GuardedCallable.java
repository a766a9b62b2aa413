/*
 * Zero-argument callback with three modes chosen by switchId: 0 parses the stored PGN string, 1
 * runs SelectEmailFragment.onNavigateUp, and any other value evaluates a LessonsFactoryFunction
 * over a p3_2 value.
 */
package com.cydario.compengine.v2;

import com.dorvolio.chessboard.pgn.PgnParser;
import com.cydario.lessons.presentation.home.LessonsFactoryFunction;
import com.cydario.onboarding.presentation.signup.email.SelectEmailFragment;

import j0.p3_2;

import kotlin.jvm.functions.Function0;

public final class GuardedCallable implements Function0<Object> {
    public final int switchId;
    public final Object target;

    public GuardedCallable(int switchId, Object target) {
        this.switchId = switchId;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        try {
            switch (switchId) {
                case 0:
                    return PgnParser.parse((String) this.target);
                case 1:
                    return SelectEmailFragment.onNavigateUp((SelectEmailFragment) this.target);
                default:
                    p3_2 state = (p3_2) this.target;
                    // A null target yields false without building the function. Otherwise the
                    // Boolean result is unboxed and then boxed again on return.
                    return state != null ? ((Boolean) new LessonsFactoryFunction(2, state).invoke()).booleanValue() : false;
            }
        } catch (Throwable thrown) {
            // Every throwable, checked or not, leaves invoke as the same object without being
            // wrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows the throwable unchanged, letting checked exceptions pass through invoke()
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so no check runs and the original throwable is thrown as is.
        throw (T) thrown;
    }
}
