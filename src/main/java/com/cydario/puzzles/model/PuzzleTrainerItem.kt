/*
 * Wraps a single PuzzleItem under the JSON key puzzle.
 */
package com.cydario.puzzles.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PuzzleTrainerItem(
    public val puzzle: PuzzleItem,
)
