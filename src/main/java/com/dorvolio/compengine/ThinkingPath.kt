/*
 * A line of moves, as strings, paired with its score.
 */
package com.dorvolio.compengine

import com.dorvolio.entities.Score

data class ThinkingPath(
    val moves: List<String>,
    val score: Score
)
