/*
 * Holds every argument of ReviewBoardLayoutKt.ReviewBoardLayout: the modifier, the click callback,
 * the board slot and five section slots. invoke casts its first argument to Composer, computes
 * flags through a3_2.a and calls ReviewBoardLayout, returning Unit. The modifier kept here may be
 * null, and in that case ReviewBoardLayout substitutes Modifier.Companion for drawing.
 */
package com.cydario.gamereview.review.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.a3_2;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ReviewBoardScreenComposable implements Function2 {
    public final Modifier modifier;
    public final Function0 onClick;
    public final h1.g_2 board;
    public final h1.g_2 firstSection;
    public final h1.g_2 secondSection;
    public final h1.g_2 thirdSection;
    public final h1.g_2 fourthSection;
    public final h1.g_2 fifthSection;

    public ReviewBoardScreenComposable(Modifier modifier, Function0 onClick, h1.g_2 board, h1.g_2 firstSection, h1.g_2 secondSection, h1.g_2 thirdSection, h1.g_2 fourthSection, h1.g_2 fifthSection, int changed) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.board = board;
        this.firstSection = firstSection;
        this.secondSection = secondSection;
        this.thirdSection = thirdSection;
        this.fourthSection = fourthSection;
        this.fifthSection = fifthSection;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        // The flags come from a3_2.a with a fixed argument, so they are the same on every replay.
        int updatedFlags = a3_2.a(14380417);
        ReviewBoardLayoutKt.ReviewBoardLayout(this.modifier, this.onClick, this.board, this.firstSection, this.secondSection, this.thirdSection, this.fourthSection, this.fifthSection, (Composer) $composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
