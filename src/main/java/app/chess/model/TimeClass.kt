/*
 * Names the game speed classes as proto3 enum constants with fixed wire numbers, and provides the
 * adapter that turns those numbers back into constants. Unspecified, at zero, is the proto3
 * default.
 */
package app.chess.model

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class TimeClass(
    override val value: Int,
) : WireEnum {
    TIME_CLASS_UNSPECIFIED(0),
    TIME_CLASS_HYPERBULLET(1),
    TIME_CLASS_BULLET(2),
    TIME_CLASS_BLITZ(3),
    TIME_CLASS_RAPID(4),
    TIME_CLASS_CLASSICAL(5),
    TIME_CLASS_DAILY(6),
    ;

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<TimeClass> = object : EnumAdapter<TimeClass>(
            TimeClass::class,
            Syntax.PROTO_3,
            TIME_CLASS_UNSPECIFIED
        ) {
            // Only 0 through 6 resolve. A number such as 7 yields null, so decoding it through
            // this adapter fails with EnumConstantNotFoundException unless the caller catches it.
            override fun fromValue(`value`: Int): TimeClass? = when (value) {
                0 -> TIME_CLASS_UNSPECIFIED
                1 -> TIME_CLASS_HYPERBULLET
                2 -> TIME_CLASS_BULLET
                3 -> TIME_CLASS_BLITZ
                4 -> TIME_CLASS_RAPID
                5 -> TIME_CLASS_CLASSICAL
                6 -> TIME_CLASS_DAILY
                else -> null
            }
        }
    }
}
