/*
 * Holds five values that Moshi's generated adapter writes and reads under the same property names.
 */
package com.cydario.puzzles.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class AttemptRequest(
    public val tacticsProblemId: Long,
    public val correctMoves: Int,
    public val isPassed: Boolean,
    public val seconds: Int,
    public val isRated: Boolean,
)
