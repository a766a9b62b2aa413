/*
 * A one-argument function with three modes chosen by $$dirty, whose meaning $message depends on.
 * Mode 0 reads the current State from an IntentContext and returns a copy carrying the stored
 * QuickAnalysisState. Mode 1 converts an element to text. Any other mode delegates to
 * SubStateSyntax.a with $message as a Function1.
 */
package com.cydario.result;

import com.cydario.gamereview.quick.QuickAnalysisState;

import kotlin.jvm.functions.Function1;

import org.orbitmvi.orbit.syntax.IntentContext;
import org.orbitmvi.orbit.syntax.SubStateSyntax;

public final class ResultIntentHandler implements Function1<Object, Object> {
    public final int $$dirty;
    public final Object $message;

    public ResultIntentHandler(int i, Object obj) {
        this.$$dirty = i;
        this.$message = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$$dirty) {
            case 0:
                QuickAnalysisState quickAnalysisState = (QuickAnalysisState) this.$message;
                // The argument must be an IntentContext whose state is a
                // GameEndPopupViewModel.State; the other arguments of copy$default pass through
                // together with the mask 123.
                return GameEndPopupViewModel.State.copy$default((GameEndPopupViewModel.State) ((IntentContext) obj).getState(), null, quickAnalysisState, false, false, null, false, 123);
            case 1:
                // A reference identical to $message is rendered as the fixed text "(this
                // Collection)" instead of being converted.
                return (obj == this.$message ? "(this Collection)" : String.valueOf(obj));
            default:
                return SubStateSyntax.a((Function1) this.$message, obj);
        }
    }
}
