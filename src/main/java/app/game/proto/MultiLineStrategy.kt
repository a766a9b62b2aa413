package app.game.proto

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * The messages name only the default constant; any other number decodes through the adapter's
 * unknown-value path and is kept as an unknown field.
 */
enum class MultiLineStrategy(
    override val value: Int,
) : WireEnum {
    MULTI_LINE_STRATEGY_UNSPECIFIED(0),
    ;

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<MultiLineStrategy> = object : EnumAdapter<MultiLineStrategy>(MultiLineStrategy::class, Syntax.PROTO_3, MULTI_LINE_STRATEGY_UNSPECIFIED) {
            override fun fromValue(value: Int): MultiLineStrategy? = entries.firstOrNull { it.value == value }
        }
    }
}
