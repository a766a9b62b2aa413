/*
 * Maps the proto3 enum MoveClassificationVersion between its constants and their wire numbers 0 to
 * 2. UNSPECIFIED at 0 is given to the adapter as its default. fromValue does the lookup for both
 * the adapter and Java callers.
 */
package app.game.proto

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class MoveClassificationVersion(
    override val value: Int,
) : WireEnum {
    MOVE_CLASSIFICATION_VERSION_UNSPECIFIED(0),
    MOVE_CLASSIFICATION_VERSION_V2(1),
    MOVE_CLASSIFICATION_VERSION_V3(2),
    ;

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<MoveClassificationVersion> = object : EnumAdapter<MoveClassificationVersion>(
            MoveClassificationVersion::class,
            Syntax.PROTO_3,
            MOVE_CLASSIFICATION_VERSION_UNSPECIFIED
        ) {
            override fun fromValue(value: Int): MoveClassificationVersion? = MoveClassificationVersion.fromValue(value)
        }

        /**
         * Return the constant for [value] or null.
         */
        @JvmStatic
        fun fromValue(value: Int): MoveClassificationVersion? = when (value) {
            // Numbers outside 0 to 2, negative ones included, fall to else and give null rather
            // than throwing.
            0 -> MOVE_CLASSIFICATION_VERSION_UNSPECIFIED
            1 -> MOVE_CLASSIFICATION_VERSION_V2
            2 -> MOVE_CLASSIFICATION_VERSION_V3
            else -> null
        }
    }
}
