/*
 * Lists the colours a marking can take, each bound to its proto3 wire number, and provides the
 * adapter that converts between constants and those numbers, with 0 as the unspecified default.
 */
package app.chess.model

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class MarkingColor(
    override val value: Int,
) : WireEnum {
    MARKING_COLOR_UNSPECIFIED(0),
    MARKING_COLOR_RED(1),
    MARKING_COLOR_BLUE(2),
    MARKING_COLOR_GREEN(3),
    MARKING_COLOR_ORANGE(4),
    ;

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<MarkingColor> = object : EnumAdapter<MarkingColor>(MarkingColor::class, Syntax.PROTO_3, MARKING_COLOR_UNSPECIFIED) {
            override fun fromValue(`value`: Int): MarkingColor? = MarkingColor.fromValue(value)
        }

        /**
         * Reverse lookup by wire number; anything but 0 through 4, such as 5 or -1, returns null.
         */
        fun fromValue(`value`: Int): MarkingColor? = when (value) {
            0 -> MARKING_COLOR_UNSPECIFIED
            1 -> MARKING_COLOR_RED
            2 -> MARKING_COLOR_BLUE
            3 -> MARKING_COLOR_GREEN
            4 -> MARKING_COLOR_ORANGE
            else -> null
        }
    }
}
