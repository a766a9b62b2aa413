package com.cydario.chessboard.feedback

import i1.z_2
import q.b1_2

// Saves the current and the target key frame as their ordinals.
internal object ListSaver : (z_2, b1_2<KeyFrame>) -> List<Int> {
    /**
     * Index order must match ListRestorer: current first, then target.
     */
    override fun invoke(saverScope: z_2, stateToSave: b1_2<KeyFrame>): List<Int> =
        listOf(stateToSave.a().ordinal, stateToSave.g().ordinal)
}
