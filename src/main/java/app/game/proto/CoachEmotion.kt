package app.game.proto

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

/**
 * The messages name only the default constant; any other number decodes through the adapter's
 * unknown-value path and is kept as an unknown field.
 */
enum class CoachEmotion(
    override val value: Int,
) : WireEnum {
    COACH_EMOTION_UNSPECIFIED(0),
    ;

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<CoachEmotion> = object : EnumAdapter<CoachEmotion>(CoachEmotion::class, Syntax.PROTO_3, COACH_EMOTION_UNSPECIFIED) {
            override fun fromValue(value: Int): CoachEmotion? = entries.firstOrNull { it.value == value }
        }
    }
}
