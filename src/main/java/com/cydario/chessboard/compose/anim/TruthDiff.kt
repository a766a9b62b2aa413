/*
 * Pairs a list of motions with a list of kind changes, compared by value.
 */
package com.cydario.chessboard.compose.anim

internal data class TruthDiff(
    val motions: List<Motion>,
    val kindChanges: List<KindChange>,
)
