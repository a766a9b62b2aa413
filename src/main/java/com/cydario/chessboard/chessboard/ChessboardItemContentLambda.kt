package com.cydario.chessboard.chessboard

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cydario.slowchess.presentation.challenge.AddFriendsPrompt

// Composable content selected by type: empty, an 80 dp spacer item, or the add-friends prompt item.
internal class ChessboardItemContentLambda(private val type: Int) : Function3<Any, Composer, Int, Unit> {
    private val content: @Composable (Any) -> Unit = when (type) {
        // Type 0 draws nothing.
        0 -> { _ -> }
        1 -> { _ -> Spacer(Modifier.height(80.dp)) }
        else -> { _ -> AddFriendsPrompt() }
    }

    // A composable lambda of one argument is compiled to a Function3 over (argument, Composer,
    // changed flags), so the call goes straight through to it.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any, composer: Composer, changed: Int) {
        (content as Function3<Any, Composer, Int, Unit>).invoke(scope, composer, changed)
    }
}
