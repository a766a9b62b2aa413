/*
 * Immutable value holding one puzzle world's display and progress fields, with generated equality
 * and copy.
 */
package com.cydario.puzzles.worldmap.model

data class PuzzleWorldSummary(
    val code: String,
    val name: String,
    val sortOrder: Int,
    val state: PuzzleWorldState,
    val pathCode: String,
    val asset: Asset,
    val themeColorHex: String,
    val gameplayTheme: PuzzleWorldGameplayTheme?,
    val currentLap: Int,
)
