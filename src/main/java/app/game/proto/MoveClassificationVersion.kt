package app.game.proto

import bh.d_2
import bh.o_2
import bh.s0_2
import bh.t0_2

enum class MoveClassificationVersion(
    override val value: Int,
) : t0_2 {
    /**
     * The adapter below is built with this value-0 constant.
     */
    MOVE_CLASSIFICATION_VERSION_UNSPECIFIED(0),
    MOVE_CLASSIFICATION_VERSION_V2(1),
    MOVE_CLASSIFICATION_VERSION_V3(2),
    ;

    companion object {
        @JvmField
        val ADAPTER: o_2<MoveClassificationVersion> = object : d_2<MoveClassificationVersion>(
            MoveClassificationVersion::class,
            s0_2.PROTO_3,
            MOVE_CLASSIFICATION_VERSION_UNSPECIFIED
        ) {
            // Any number outside 0..2 gives null here, so a new constant must also be added to
            // fromValue.
            override fun p(value: Int): MoveClassificationVersion? = MoveClassificationVersion.fromValue(value)
        }

        /**
         * Return the constant for [value] or null.
         */
        @JvmStatic
        fun fromValue(value: Int): MoveClassificationVersion? = when (value) {
            0 -> MOVE_CLASSIFICATION_VERSION_UNSPECIFIED
            1 -> MOVE_CLASSIFICATION_VERSION_V2
            2 -> MOVE_CLASSIFICATION_VERSION_V3
            else -> null
        }
    }
}
