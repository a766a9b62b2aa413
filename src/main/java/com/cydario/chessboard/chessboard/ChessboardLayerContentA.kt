package com.cydario.chessboard.chessboard

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer

// Empty layer content: it only skips its group when nothing has changed.
internal class ChessboardLayerContentA : Function3<BoxScope, Composer, Int, Unit> {
    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) {
        // Only a masked value of 16 is passed as false, which lets the composer skip.
        if (!composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            composer.skipToGroupEnd()
        }
    }
}
