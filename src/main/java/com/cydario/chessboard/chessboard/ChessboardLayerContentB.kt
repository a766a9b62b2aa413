package com.cydario.chessboard.chessboard

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer

// Empty layer content: it only skips its group when nothing has changed.
internal class ChessboardLayerContentB : Function3<BoxScope, Composer, Int, Unit> {
    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) {
        // The masked value 16 is the one case where the composer may skip this group.
        if (!composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            composer.skipToGroupEnd()
        }
    }
}
