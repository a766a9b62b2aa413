/*
 * Carries a coach text identifier and a locale as a proto3 message. Empty strings are the defaults
 * and are not written to the wire. The companion ADAPTER sizes, writes and reads the two strings
 * under field numbers 1 and 2 and keeps unrecognised tags in unknownFields. The class compares,
 * hashes and prints the same fields.
 */
package app.game.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

class SetCoachRequest(
    val text_id: String = "",
    val locale: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<SetCoachRequest, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing =
            throw UnsupportedOperationException("Builders are deprecated and only available in wire-java-compat.")

    /**
     * Plain string equality on both fields plus unknownFields. Because empty strings are skipped
     * on encode, a message decoded from zero bytes equals SetCoachRequest().
     */
    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SetCoachRequest) return false
        if (unknownFields != other.unknownFields) return false
        if (text_id != other.text_id) return false
        if (locale != other.locale) return false
        return true
    }

    /**
     * Cached in the inherited hashCode field, where 0 means not yet computed, so a mix that
     * happens to equal 0 is recomputed on each call.
     */
    public override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + text_id.hashCode()
            result = result * 37 + locale.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * Both fields are always printed, even when empty, each passed through sanitize first.
     */
    public override fun toString(): String {
        val result = mutableListOf<String>()
        result += """text_id=${sanitize(text_id)}"""
        result += """locale=${sanitize(locale)}"""
        return result.joinToString(prefix = "SetCoachRequest{", separator = ", ", postfix = "}")
    }

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<SetCoachRequest> = object : ProtoAdapter<SetCoachRequest>(
            FieldEncoding.LENGTH_DELIMITED, 
            SetCoachRequest::class, 
            null, 
            Syntax.PROTO_3, 
            null, 
            null
        ) {
            // A string counts only when non-empty. For example, text_id "abc" adds 5 bytes (one
            // key byte, one length byte and three characters), while an empty locale adds nothing.
            override fun encodedSize(value: SetCoachRequest): Int {
                var size = value.unknownFields.size
                if (value.text_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
                        value.text_id)
                if (value.locale != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
                        value.locale)
                return size
            }

            override fun encode(writer: ProtoWriter, value: SetCoachRequest) {
                if (value.text_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.text_id)
                if (value.locale != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.locale)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer builds output back to front, so writing unknown bytes and locale
            // before text_id places them after text_id in the final bytes.
            override fun encode(writer: ReverseProtoWriter, value: SetCoachRequest) {
                writer.writeBytes(value.unknownFields)
                if (value.locale != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.locale)
                if (value.text_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.text_id)
            }

            // Missing tags leave the empty-string defaults, and a repeated tag overwrites the
            // earlier value.
            override fun decode(reader: ProtoReader): SetCoachRequest {
                var textId: String = ""
                var locale: String = ""
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> textId = ProtoAdapter.STRING.decode(reader)
                        2 -> locale = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return SetCoachRequest(
                    text_id = textId,
                    locale = locale,
                    unknownFields = unknownFields
                )
            }

            // Only unknownFields are cleared; both strings are copied across as they are.
            override fun redact(value: SetCoachRequest): SetCoachRequest = SetCoachRequest(
                text_id = value.text_id,
                locale = value.locale,
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
