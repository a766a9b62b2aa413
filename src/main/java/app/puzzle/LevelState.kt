package app.puzzle

import bh.Syntax
import bh.WireEnum

/**
 * Level state as a proto3 enum. The numbers are what goes on the wire, so existing entries must
 * keep their values.
 */
enum class LevelState(override val `value`: Int) : WireEnum {
        LEVEL_STATE_UNSPECIFIED(0),
        LEVEL_STATE_LOCKED(1),
        LEVEL_STATE_ACTIVE(2),
        LEVEL_STATE_COMPLETED(3);

        companion object {
                @JvmField
                val ADAPTER: bh.ProtoAdapter<LevelState> = object : bh.EnumAdapter<LevelState>(
                        LevelState::class, Syntax.PROTO_3,
                LEVEL_STATE_UNSPECIFIED) {
                        override fun fromValue(`value`: Int): LevelState? = LevelState.fromValue(
                                value)
                }

                @JvmStatic
                fun fromValue(`value`: Int): LevelState? = when (value) {
                        0 -> LEVEL_STATE_UNSPECIFIED
                        1 -> LEVEL_STATE_LOCKED
                        2 -> LEVEL_STATE_ACTIVE
                        3 -> LEVEL_STATE_COMPLETED
                        else -> null
                }
        }
}
