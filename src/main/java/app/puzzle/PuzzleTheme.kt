/*
 * Holds a puzzle theme made of a url, name, order and speech_text, and converts it to and from
 * protobuf bytes through the companion ADAPTER. Each field follows proto3 defaults: an empty
 * string or a zero order is skipped on encode and restored as that default on decode. encodedSize
 * and both encode methods must therefore apply the same four checks to stay in agreement. Unknown
 * tags read by decode are kept and written back after the known fields.
 */
package app.puzzle

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

class PuzzleTheme(
    val url: String = "",
    val name: String = "",
    val order: Int = 0,
    val speech_text: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<PuzzleTheme, Nothing>(ADAPTER, unknownFields) {
    /**
     * Since newBuilder always throws, change a theme by constructing a new one with the wanted
     * field values.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PuzzleTheme) return false
        if (unknownFields != other.unknownFields) return false
        if (url != other.url) return false
        if (name != other.name) return false
        if (order != other.order) return false
        if (speech_text != other.speech_text) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            // Each field is folded in in declaration order, with a multiply by 37 between steps,
            // so reordering these lines changes the hashes produced. The result is cached in
            // super.hashCode, with 0 meaning not yet computed.
            result = unknownFields.hashCode()
            result = result * 37 + url.hashCode()
            result = result * 37 + name.hashCode()
            result = result * 37 + order.hashCode()
            result = result * 37 + speech_text.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // String fields go through Wire's sanitize before being embedded, while order is printed
        // as a plain number. All four fields are printed even when they hold their defaults.
        result += """url=${sanitize(url)}"""
        result += """name=${sanitize(name)}"""
        result += """order=$order"""
        result += """speech_text=${sanitize(speech_text)}"""
        return result.joinToString(prefix = "PuzzleTheme{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PuzzleTheme> = object : ProtoAdapter<PuzzleTheme>(
            FieldEncoding.LENGTH_DELIMITED,
            PuzzleTheme::class,
            null, Syntax.PROTO_3,
            null,
        ) {
            override fun encodedSize(`value`: PuzzleTheme): Int {
                var size = value.unknownFields.size
                // Worked size for url = "ab": one tag byte for field 1, one length byte and two
                // content bytes give 4. order = 3 adds one tag byte and one varint byte, so 2.
                if (value.url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.url)
                if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.name)
                if (value.order != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.order)
                if (value.speech_text != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.speech_text)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: PuzzleTheme) {
                if (value.url != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.url)
                if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
                if (value.order != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.order)
                if (value.speech_text != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.speech_text)
                writer.writeBytes(value.unknownFields)
            }

            // Fields are written in descending tag order after the unknown fields because
            // ReverseProtoWriter builds the output from the back. This yields tags 1 to 4 and then
            // the unknown fields.
            override fun encode(writer: ReverseProtoWriter, `value`: PuzzleTheme) {
                writer.writeBytes(value.unknownFields)
                if (value.speech_text != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.speech_text)
                if (value.order != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.order)
                if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
                if (value.url != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.url)
            }

            override fun decode(reader: ProtoReader): PuzzleTheme {
                var url: String = ""
                var name: String = ""
                var order: Int = 0
                var speech_text: String = ""
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    if (tag == -1) break
                    when (tag) {
                        1 -> url = ProtoAdapter.STRING.decode(reader)
                        2 -> name = ProtoAdapter.STRING.decode(reader)
                        3 -> order = ProtoAdapter.INT32.decode(reader)
                        // A repeated tag keeps the last value read, and any other tag is preserved
                        // through readUnknownField.
                        4 -> speech_text = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                val unknownFields = reader.endMessageAndGetUnknownFields(token)
                return PuzzleTheme(
                    url = url,
                    name = name,
                    order = order,
                    speech_text = speech_text,
                    unknownFields = unknownFields,
                )
            }

            // Redaction copies all four fields unchanged and only drops the unknown fields.
            override fun redact(value: PuzzleTheme): PuzzleTheme = PuzzleTheme(
              url = value.url,
              name = value.name,
              order = value.order,
              speech_text = value.speech_text,
              unknownFields = ByteString.EMPTY
            )
        }
    }
}
