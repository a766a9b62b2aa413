package com.cydario.chessboard.chessboard

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cydario.slowchess.presentation.challenge.AddFriendsPromptDefault

// Composable content selected by type: empty, an 80 dp spacer item, or the add-friends prompt item.
internal class ChessboardItemContentLambda(private val type: Int) : Function3<Any, Composer, Int, Unit> {
    override fun invoke(scope: Any, composer: Composer, changed: Int) {
        when (type) {
            // Type 0 draws nothing even when told to execute. It only skips when allowed to.
            0 -> if (!composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                composer.skipToGroupEnd()
            }
            // Each branch ends its group with skipToGroupEnd whenever execution is declined.
            1 -> if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                Spacer(Modifier.height(80.dp))
            } else {
                composer.skipToGroupEnd()
            }
            else -> if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                AddFriendsPromptDefault()
            } else {
                composer.skipToGroupEnd()
            }
        }
    }
}
