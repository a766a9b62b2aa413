/*
 * Composable callable keyed by kind: 0 emits nothing, and any other value shows NoResultsMessage
 * with the add_your_friends_and_play string.
 */
package com.cydario.chessboard.chessboard

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cydario.R
import com.cydario.profile.friend.NoResultsMessage

class ChessboardComposableLambda(val kind: Int) {
    @Composable
    operator fun invoke(scope: Any) = when (kind) {
        0 -> Unit
        else -> NoResultsMessage(stringResource(R.string.add_your_friends_and_play))
    }
}
