/*
 * One-argument function object whose kind, fixed at construction, picks what invoke does with the
 * stored receiver and the argument. Kind 0 hands a clicked View to LessonsHomeAdapter.onViewClick,
 * and kind 1 hands a LiveEvent to LccRepository.onLiveEvent. Callers must pair each kind with a
 * receiver of the matching type, or the casts throw ClassCastException.
 */
package com.cydario.lessons.presentation.home;

import android.view.View;

import androidx.compose.runtime.w4_2;
import androidx.compose.runtime.y1_2;

import com.cydario.live.client.LccRepository;
import com.cydario.live.model.LiveEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LessonsDispatchFunction implements Function1 {
    public final int kind;
    public final Object receiver;

    public LessonsDispatchFunction(int i, Object obj) {
        this.kind = i;
        this.receiver = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return LessonsHomeAdapter.onViewClick((LessonsHomeAdapter) this.receiver, (View) obj);
            case 1:
                return LccRepository.onLiveEvent((LccRepository) this.receiver, (LiveEvent) obj);
            case 2:
                {
                    // Reads the Function1 currently held by the receiver through getValue and
                    // applies it to the argument, returning Unit rather than that function's
                    // result.
                    w4_2 mutableState = (y1_2) this.receiver;
                    r1.d_2 value = (r1.d_2) obj;
                    ((Function1) mutableState.getValue()).invoke(value);
                    return Unit.INSTANCE;
                }
            default:
                return o0.g_2.g((o0.g_2) this.receiver);
        }
    }
}
