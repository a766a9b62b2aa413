package com.cydario.lessons.model

import com.dorvolio.chessboard.variants.GenericVariant
import database.MapRouteHolder
import request.EquipPieceThemeRequest
import text.FriendAddedReducer

// Runs one of several lambda bodies, chosen by kind.
internal class LearnToPlayFunctionOne(val kind: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? =
        when (kind) {
            0 -> {
                input as GenericVariant<*>
                // Kind 0 is true only for a LearnToPlayPosition whose result is PIECE_CAPTURED.
                input.let { it is LearnToPlayPosition && it.result == LearnToPlayResult.PIECE_CAPTURED }
            }
            1 -> {
                input as FriendAddedReducer
                // A startIndex of -1 gives null. Otherwise the first value is the low 32 bits of
                // bitboard minus startIndex; for example, 12 and 5 give 7.
                input.startIndex().takeIf { startIndex -> startIndex != -1 }
                    ?.let { startIndex ->
                        EquipPieceThemeRequest(
                            (input.bitboard() and 0xffffffffL).toInt() - startIndex,
                            0
                        )
                    }
            }
            else -> {
                input as MapRouteHolder
                buildList {
                    // Adds getLong(0) as an Int after each step that returns true. An empty list
                    // means the first step returned false.
                    while (input.step()) add(input.getLong(0).toInt())
                }
            }
        }
}
