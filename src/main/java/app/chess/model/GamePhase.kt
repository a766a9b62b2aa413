/*
 * Enumerates the game phases a move or position can be tagged with, each bound to its proto3 wire
 * number, with an adapter that reads and writes those numbers.
 */
package app.chess.model

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class GamePhase(
    override val value: Int,
) : WireEnum {
    GAME_PHASE_UNSPECIFIED(0),
    GAME_PHASE_OPENING(1),
    GAME_PHASE_MIDDLEGAME(2),
    GAME_PHASE_ENDGAME(3),
    ;

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GamePhase> = object : EnumAdapter<GamePhase>(GamePhase::class, Syntax.PROTO_3, GAME_PHASE_UNSPECIFIED) {
            override fun fromValue(`value`: Int): GamePhase? = GamePhase.fromValue(value)
        }

        /**
         * Maps a wire number back to its constant; numbers outside 0 to 3, such as 4 or -1, return
         * null.
         */
        fun fromValue(`value`: Int): GamePhase? = when (value) {
            0 -> GAME_PHASE_UNSPECIFIED
            1 -> GAME_PHASE_OPENING
            2 -> GAME_PHASE_MIDDLEGAME
            3 -> GAME_PHASE_ENDGAME
            else -> null
        }
    }
}
