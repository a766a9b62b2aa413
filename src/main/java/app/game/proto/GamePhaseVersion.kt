/*
 * Defines the wire numbers 0, 1 and 2 for GamePhaseVersion, with an EnumAdapter that reads and
 * writes them and treats GAME_PHASE_VERSION_UNSPECIFIED as the proto3 default.
 */
package app.game.proto

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class GamePhaseVersion(
    override val value: Int
) : WireEnum {
    GAME_PHASE_VERSION_UNSPECIFIED(0),
    GAME_PHASE_VERSION_1(1),
    GAME_PHASE_VERSION_2(2);

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GamePhaseVersion> = object : EnumAdapter<GamePhaseVersion>(
            GamePhaseVersion::class, Syntax.PROTO_3, GAME_PHASE_VERSION_UNSPECIFIED
        ) {
            override fun fromValue(`value`: Int): GamePhaseVersion? = GamePhaseVersion.fromValue(value)
        }

        /**
         * Returns null for any other number, and the adapter turns that null into an
         * EnumConstantNotFoundException during decoding.
         */
        fun fromValue(`value`: Int): GamePhaseVersion? = when (value) {
            0 -> GAME_PHASE_VERSION_UNSPECIFIED
            1 -> GAME_PHASE_VERSION_1
            2 -> GAME_PHASE_VERSION_2
            else -> null
        }
    }
}
