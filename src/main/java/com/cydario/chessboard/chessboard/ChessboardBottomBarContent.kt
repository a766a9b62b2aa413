/*
 * Supplies Compose content that draws one button, written as a Function3 over scope, Composer and
 * changed flags so that the Composer can call it directly.
 */
package com.cydario.chessboard.chessboard

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.cydario.utils_ui.compose.component.Button
import com.cydario.utils_ui.compose.component.ButtonStyle

// Bottom bar content: a full-width secondary button with default settings.
internal class ChessboardBottomBarContent : Function3<Any, Composer, Int, Unit> {
    override fun invoke(scope: Any, composer: Composer, changed: Int) {
        // The button is drawn only when shouldExecute says the group must run; otherwise
        // skipToGroupEnd keeps what was composed before.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            Button(
                modifier = Modifier.fillMaxWidth(),
                buttonStyle = ButtonStyle.SECONDARY
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
