/*
 * A single puzzle record that Moshi reads and writes through a generated adapter.
 */
package com.cydario.puzzles.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PuzzleItem(
    val id: Long,
    val rating: Int,
    val fen: String,
    val moves: String
)
