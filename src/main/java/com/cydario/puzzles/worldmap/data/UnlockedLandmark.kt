/*
 * Pairs a landmark id with an index that may be null.
 */
package com.cydario.puzzles.worldmap.data

data class UnlockedLandmark(
    val id: String,
    val index: Int?
)
