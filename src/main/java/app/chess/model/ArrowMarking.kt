/*
 * Holds a proto3 message that pairs an optional Arrow with a MarkingColor, and serializes it
 * through ArrowMarkingAdapter, exposed as ArrowMarking.ADAPTER. The arrow travels under tag 1 as a
 * nested length-delimited message handled by Arrow.ADAPTER, and the color travels under tag 2 as
 * an enum varint. A null arrow or a MARKING_COLOR_UNSPECIFIED color is left out of the bytes. Tags
 * this code does not read are kept in unknownFields and written back after the known fields.
 */
package app.chess.model

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass
import okio.ByteString

/**
 * An arrow with a marking color.
 */
class ArrowMarking(
    val arrow: Arrow? = null,
    val color: MarkingColor = MarkingColor.MARKING_COLOR_UNSPECIFIED,
    unknownFields: ByteString = ByteString.Companion.EMPTY,
) : Message<ArrowMarking, Nothing>(
    ADAPTER,
    unknownFields
) {
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ArrowMarking) return false
        if (unknownFields != other.unknownFields) return false
        if (arrow != other.arrow) return false
        if (color != other.color) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // A missing arrow contributes 0, so a null arrow and an arrow whose own hash is 0 mix
            // in the same way, although equals still tells them apart.
            result = result * 37 + (arrow?.hashCode() ?: 0)
            result = result * 37 + color.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // A null arrow is left out of the text, while the color is always printed, even when
        // unspecified.
        if (arrow != null) result += """arrow=$arrow"""
        result += """color=$color"""
        return result.joinToString(prefix = "ArrowMarking{", separator = ", ", postfix = "}")
    }

    class ArrowMarkingAdapter(
        fieldEncoding: FieldEncoding,
        type: KClass<*>?,
        syntax: Syntax,
        identity: ArrowMarking?,
    ) : ProtoAdapter<ArrowMarking>(
        fieldEncoding,
        type,
        null, syntax,
        identity
    ) {
        override fun encodedSize(`value`: ArrowMarking): Int {
            var size = value.unknownFields.size
            if (value.arrow != null)
            // The nested size includes the arrow's own length prefix. An empty Arrow still costs a
            // key byte and a zero length byte, so an ArrowMarking holding Arrow() with no color
            // sizes to 2.
            size += Arrow.ADAPTER.encodedSizeWithTag(1, value.arrow)
            if (value.color != MarkingColor.MARKING_COLOR_UNSPECIFIED)
            size += MarkingColor.ADAPTER.encodedSizeWithTag(2, value.color)
            return size
        }

        override fun encode(writer: ProtoWriter, `value`: ArrowMarking) {
            if (value.arrow != null)
            Arrow.ADAPTER.encodeWithTag(writer, 1, value.arrow)
            if (value.color != MarkingColor.MARKING_COLOR_UNSPECIFIED)
            MarkingColor.ADAPTER.encodeWithTag(writer, 2, value.color)
            writer.writeBytes(value.unknownFields)
        }

        override fun encode(writer: ReverseProtoWriter, `value`: ArrowMarking) {
            writer.writeBytes(value.unknownFields)
            if (value.color != MarkingColor.MARKING_COLOR_UNSPECIFIED)
            MarkingColor.ADAPTER.encodeWithTag(writer, 2, value.color)
            if (value.arrow != null)
            Arrow.ADAPTER.encodeWithTag(writer, 1, value.arrow)
        }

        override fun decode(reader: ProtoReader): ArrowMarking {
            var arrow: Arrow? = null
            var color: MarkingColor = MarkingColor.MARKING_COLOR_UNSPECIFIED
            val unknownFields = reader.forEachTag { tag ->
                when(tag)
                {
                    // No try block is needed here because a nested message has no enum lookup to
                    // fail; unknown square numbers inside it end up in the decoded Arrow's own
                    // unknownFields. A repeated tag 1 replaces the earlier arrow rather than
                    // merging with it.
                    1 -> arrow = Arrow.ADAPTER.decode(reader)
                    2 -> try {
                        color = MarkingColor.ADAPTER.decode(reader)
                    } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                        reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                    }
                    else -> reader.readUnknownField(tag)
                }
            }
            return ArrowMarking(
                arrow = arrow,
                color = color,
                unknownFields = unknownFields
            )
        }

        override fun redact(value: ArrowMarking): ArrowMarking = ArrowMarking(
          arrow = value.arrow?.let(Arrow.ADAPTER::redact),
          color = value.color,
          unknownFields = ByteString.EMPTY
        )
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ArrowMarking> = ArrowMarkingAdapter(
            FieldEncoding.LENGTH_DELIMITED,
            ArrowMarking::class,
            Syntax.PROTO_3,
            null
        )
    }
}
