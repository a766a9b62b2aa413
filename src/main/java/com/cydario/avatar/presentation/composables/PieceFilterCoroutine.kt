/*
 * After a one-second delay, emits a load request to pieceFlow for every piece whose color differs
 * from excludedKey, and does nothing when autoReady is set.
 */
package com.cydario.avatar.presentation.composables

import android.content.Context
import com.dorvolio.entities.Color2
import com.cydario.avatar.model.BoardPiece
import kotlinx.coroutines.delay

internal suspend fun filterPieces(
    autoReady: Boolean,
    pieces: List<BoardPiece>,
    excludedKey: Color2,
    pieceFlow: c9.r_2,
    appContext: Context,
) {
    if (autoReady) return
    delay(1000)
    val missing = pieces.filter { it.piece.color != excludedKey }
    missing.forEach { piece ->
        pieceFlow.a(BoardPieceImages.buildPieceRequest(piece, appContext))
    }
}
