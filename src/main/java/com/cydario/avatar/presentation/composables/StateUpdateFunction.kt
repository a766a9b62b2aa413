/*
 * Kind-switched callback whose two captured slots change type per branch. Kind 0 records a piece's
 * key as loaded, kind 1 runs a bot insert transaction, kind 2 hands game state to a
 * disposable-effect call, and any other kind reports an asset cache miss. A wrong pairing of kind
 * and captured values fails with ClassCastException at invoke.
 */
package com.cydario.avatar.presentation.composables

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import com.cydario.avatar.model.BoardPiece
import com.cydario.database.bots.BotDaoImpl

@Suppress("UNCHECKED_CAST")
internal class StateUpdateFunction(
    private val kind: Int,
    private val piece: Any?,
    private val current: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val state = piece as BoardPiece
                val loadedPieces = current as MutableState<Set<String>>
                val event = p1 as d9.d_2.b_2
                // Only this event subtype adds the key; other events leave the set unchanged, and
                // adding a key already present changes nothing because the value is a Set.
                if (event is d9.d_2.b_2.d_3) {
                    loadedPieces.value += state.key
                }
                Unit
            }
            1 -> {
                val bots = piece as BotDaoImpl
                val body = current as List<String>
                val safeThis = p1 as f6.b_2
                BotDaoImpl.insertBotsTransaction(bots, body, safeThis)
            }
            2 -> {
                val gameStateSource = piece as q.x1_2
                val currentGameState = current as q.x1_2.a_2
                val safeThis = p1 as DisposableEffectScope
                q.`b2_2$b`(gameStateSource, currentGameState)
            }
            else -> {
                val cacheMiss = piece as z.l_2
                val chessboardAssets = current as z.j_2
                val cause = p1 as Throwable
                cacheMiss.a(chessboardAssets)
                Unit
            }
        }
    }
}
