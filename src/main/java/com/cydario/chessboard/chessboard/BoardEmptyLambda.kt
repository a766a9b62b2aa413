/*
 * Composable content that draws nothing: it reads the composer and change flags from its second
 * and third arguments and only skips the group when execution isn't needed.
 */
package com.cydario.chessboard.chessboard

import androidx.compose.runtime.Composer

class BoardEmptyLambda : (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as Composer
        val changed = p3 as Int
        if (!composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            composer.skipToGroupEnd()
        }
        return Unit
    }

}
