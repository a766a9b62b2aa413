/*
 * Holds the arguments of one OverboardFeedback call so that it can run later as a two-argument
 * function. invoke passes the stored frame data, flags and modifier, plus its first argument cast
 * to the composer type.
 */
package com.cydario.chessboard.feedback;

import androidx.compose.runtime.a3_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FeedbackContentLambda implements Function2 {
    public final OverboardFeedbackList frameData;
    public final boolean selected;
    public final androidx.compose.ui.d_2 modifier;
    public final boolean visible;

    public FeedbackContentLambda(OverboardFeedbackList overboardFeedbackList, boolean selected, androidx.compose.ui.d_2 modifier, boolean visible, int i) {
        this.frameData = overboardFeedbackList;
        this.selected = selected;
        this.modifier = modifier;
        this.visible = visible;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is ignored, and the last argument is always a3_2.a(1), whatever int
        // the constructor received.
        FeedbackOverlay.OverboardFeedback(this.frameData, this.selected, this.modifier, this.visible, (androidx.compose.runtime.n_2) obj, a3_2.a(1));
        return Unit.a;
    }
}
