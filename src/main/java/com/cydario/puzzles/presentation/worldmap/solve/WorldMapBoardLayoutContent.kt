/*
 * Composable that draws a LevelProgressBar from the node's puzzle count and completed puzzles,
 * together with the gameplay theme and earned reward, and draws nothing at all while node is null.
 */
package com.cydario.puzzles.presentation.worldmap.solve

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cydario.puzzles.worldmap.data.EarnedReward
import com.cydario.puzzles.worldmap.model.LevelProgress
import com.cydario.puzzles.worldmap.model.PuzzleWorldGameplayTheme

@Composable
fun WorldMapBoardLayoutContent(
    node: LevelProgress?,
    isHighlighted: Boolean,
    puzzleStatus: PuzzleWorldGameplayTheme,
    puzzleProgress: EarnedReward
) {
    if (node != null) {
        LevelProgressBar(
            node.puzzleCount,
            node.completedPuzzles,
            p1.a_2.a(
                e(
                    Modifier, l1.c_2.a_2.e()
                ), if (isHighlighted) 1.0f else 0.0f
            ),
            puzzleStatus,
            puzzleProgress
        )
    }
}
