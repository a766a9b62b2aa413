package com.cydario.chessboard.compose.anim

import androidx.compose.ui.geometry.Offset

internal class ReturnHomeResetLambda(
    private val runtime: PieceAnimationState,
    private val version: Long,
) : suspend () -> Unit {

    // Resets the offset only if it still belongs to the given version.
    override suspend fun invoke() {
        // Skipped when the offset now belongs to another version, leaving that version's value
        // untouched.
        if (runtime.offsetAnimatable.isVersion(version)) {
            runtime.offsetAnimatable.resetTo(Offset.Zero)
        }
    }
}
