/*
 * Function1 that either writes a captured index into the current review state or, for any other
 * kind, always throws IndexOutOfBoundsException naming that index.
 */
package com.cydario.gamereview.review.presentation;

import com.cydario.gamereview.review.model.ReviewScreenState;

import kotlin.jvm.functions.Function1;

import org.orbitmvi.orbit.syntax.IntentContext;

public final class ReviewStateReducer implements Function1 {
    public final int kind;
    public final int index;

    /**
     * Index comes first and kind second, the reverse of the other dispatch classes in this
     * package, so swapped arguments silently pick the wrong branch.
     */
    public ReviewStateReducer(int index, int kind) {
        this.kind = kind;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                IntentContext context = (IntentContext) obj;
                ReviewScreenState state = (ReviewScreenState) context.getState();
                // A non-review state is returned unchanged; a ReviewState gets this.index in
                // copy$default's first slot, with a fixed mask.
                return state instanceof ReviewScreenState.ReviewState ? ReviewScreenState.ReviewState.copy$default((ReviewScreenState.ReviewState) state, this.index, null, null, false, false, 1015) : state;
            default:
                ((Integer) obj).intValue();
                // With index 5, for example, the message reads "Collection doesn't contain element
                // at index 5."; a null argument fails earlier, with NullPointerException on
                // unboxing.
                throw new IndexOutOfBoundsException("Collection doesn't contain element at index " + this.index + ".");
        }
    }
}
