/*
 * Lays out the review screen around a board. It wraps onClick into a title slot, reads the current
 * window orientation and passes the board and section slots on. For portrait they go to
 * ChessboardScreenKt.ChessboardScreen, and for landscape they go to
 * ReviewBoardContentHost.ReviewBoardContent in a different grouping. Afterwards it asks the
 * composer for a scope and, if one is returned, registers a ReviewBoardScreenComposable holding
 * the same arguments so the layout can run again.
 */
package com.cydario.gamereview.review.presentation.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.s_2;
import androidx.compose.runtime.z2_2;
import androidx.compose.ui.Modifier;

import com.cydario.announcements.presentation.ComposableErrors;
import com.cydario.chessboard.chessboard.ChessboardScreenKt;
import com.cydario.utils_ui.compose.util.Orientation;
import com.cydario.utils_ui.compose.util.WindowInfoKt;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.Nullable;

public final class ReviewBoardLayoutKt {
    public static final void ReviewBoardLayout(@Nullable Modifier modifier, @Nullable Function0 onClick, @Nullable h1.g_2 board,
            @Nullable h1.g_2 firstSection, @Nullable h1.g_2 secondSection, @Nullable h1.g_2 thirdSection,
            @Nullable h1.g_2 fourthSection, @Nullable h1.g_2 fifthSection, @Nullable Composer composer, int changed) {
        s_2 restartComposer = composer.h(1439659663);
        // 4 or 2 follows the check on modifier, and 32 or 16 follows the check on onClick.
        int flags = changed | (restartComposer.z(modifier) ? 4 : 2) | (restartComposer.z(onClick) ? 32 : 16);
        Modifier usedModifier;
        // When this check is false, the layout calls are skipped and only E() is called. The
        // restart lambda below is registered in both cases.
        if (restartComposer.p(flags & 1, (0x492493 & flags) != 4793490)) {
            // A null modifier is replaced by Modifier.Companion only for the layout calls in this
            // branch.
            Modifier defaultModifier = modifier != null ? modifier : Modifier.Companion;
            // The title slot is built once, wraps onClick in a GameReviewTitleLambda and is shared
            // by both orientation branches.
            h1.g_2 titleContent = h1.h_2.b(152726505, new GameReviewTitleLambda(onClick), restartComposer);
            Orientation orientation = WindowInfoKt.currentWindowInfo(restartComposer).getOrientation();
            // Portrait and landscape use different board layouts.
            switch (orientation) {
                case PORTRAIT:
                    restartComposer.M(533495246);
                    // In portrait, the first three sections are grouped into one
                    // ChessboardPortraitLayout slot, while the fourth and fifth are passed
                    // alongside the board.
                    ChessboardScreenKt.ChessboardScreen(defaultModifier, 0.0F, 0.0F, titleContent,
                            h1.h_2.b(-1541195878, new ChessboardPortraitLayout(firstSection, secondSection, thirdSection), restartComposer),
                            board, fourthSection, fifthSection, null, 0L, restartComposer, 14380038, 774);
                    restartComposer.G();
                    break;
                case LANDSCAPE:
                    restartComposer.M(533539870);
                    // In landscape, the third section gets its own slot and the first two are
                    // grouped in GameReviewLandscapeContent, ahead of the board and the remaining
                    // two sections.
                    ReviewBoardContentHost.ReviewBoardContent(defaultModifier, titleContent,
                            h1.h_2.b(-29112505, new GameReviewLandscapeLayout(thirdSection), restartComposer),
                            h1.h_2.b(1023924262, new GameReviewLandscapeContent(firstSection, secondSection), restartComposer),
                            board, fourthSection, fifthSection, null, 0L, restartComposer, 1797558);
                    restartComposer.G();
                    break;
                default:
                    // Any orientation other than the two handled values throws instead of drawing.
                    throw ComposableErrors.noBranchMatched(restartComposer, 533494461);
            }
            // The restart lambda receives the caller's modifier.
            usedModifier = modifier;
        } else {
            restartComposer.E();
            usedModifier = modifier;
        }
        // The scope may be null, and then no restart lambda is registered.
        z2_2 scope = restartComposer.m0();
        if (scope != null) {
            // The caller's original changed value is passed here, not the locally combined flags.
            scope.M(new ReviewBoardScreenComposable(usedModifier, onClick, board, firstSection, secondSection, thirdSection, fourthSection, fifthSection, changed));
        }
    }
}
