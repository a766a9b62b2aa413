/*
 * Maps level states between their proto3 enum numbers and Kotlin constants, with an adapter that
 * converts each number through fromValue.
 */
package app.puzzle

import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter

enum class LevelState(override val `value`: Int) : WireEnum {
        LEVEL_STATE_UNSPECIFIED(0),
        LEVEL_STATE_LOCKED(1),
        LEVEL_STATE_ACTIVE(2),
        LEVEL_STATE_COMPLETED(3);

        companion object {
                /**
                 * EnumAdapter is given LEVEL_STATE_UNSPECIFIED, number 0, as this enum's proto3
                 * default constant.
                 */
                @JvmField
                val ADAPTER: ProtoAdapter<LevelState> = object : EnumAdapter<LevelState>(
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
