/*
 * Holds the result of a piece-theme purchase, made of an optional PieceTheme item and a
 * remaining_gems count, and converts it to and from protobuf bytes through the companion ADAPTER.
 * Following proto3 rules, a null item and a zero count are left out when encoding and come back as
 * null and 0 when decoding, so a zero balance and a missing one cannot be told apart. Unknown tags
 * survive a decode and re-encode.
 */
package app.puzzle

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

class PurchasePieceThemeResponse(
    val item: PieceTheme? = null,
    val remaining_gems: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<PurchasePieceThemeResponse, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PurchasePieceThemeResponse) return false
        if (unknownFields != other.unknownFields) return false
        if (item != other.item) return false
        if (remaining_gems != other.remaining_gems) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (item?.hashCode() ?: 0)
            // An Int's hashCode is its own value, so for example remaining_gems = 5 adds exactly 5
            // after the previous total is multiplied by 37. The result is cached in
            // super.hashCode, with 0 meaning not yet computed.
            result = result * 37 + remaining_gems.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        if (item != null) result += """item=$item"""
        // remaining_gems is printed even when it is 0, while item is printed only when present.
        result += """remaining_gems=$remaining_gems"""
        return result.joinToString(prefix = "PurchasePieceThemeResponse{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PurchasePieceThemeResponse> = object : ProtoAdapter<PurchasePieceThemeResponse>(
            FieldEncoding.LENGTH_DELIMITED,
            PurchasePieceThemeResponse::class,
            null, Syntax.PROTO_3,
            null,
        ) {
            override fun encodedSize(`value`: PurchasePieceThemeResponse): Int {
                var size = value.unknownFields.size
                if (value.item != null) size += PieceTheme.ADAPTER.encodedSizeWithTag(1, value.item)
                // Worked size for remaining_gems = 5: the tag for field 2 with varint type is one
                // byte and 5 fits in one varint byte, giving 2. A value of 300 needs two varint
                // bytes, giving 3, and negative values encode as ten-byte INT32 varints.
                if (value.remaining_gems != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.remaining_gems)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: PurchasePieceThemeResponse) {
                if (value.item != null) PieceTheme.ADAPTER.encodeWithTag(writer, 1, value.item)
                if (value.remaining_gems != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.remaining_gems)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, `value`: PurchasePieceThemeResponse) {
                writer.writeBytes(value.unknownFields)
                // Reverse writing emits field 2 before field 1, so the finished bytes read field
                // 1, then field 2, then the unknown fields.
                if (value.remaining_gems != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.remaining_gems)
                if (value.item != null) PieceTheme.ADAPTER.encodeWithTag(writer, 1, value.item)
            }

            override fun decode(reader: ProtoReader): PurchasePieceThemeResponse {
                var item: PieceTheme? = null
                var remaining_gems: Int = 0
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    if (tag == -1) break
                    when (tag) {
                        1 -> item = PieceTheme.ADAPTER.decode(reader)
                        // A repeated tag overwrites the earlier value, and tags other than 1 and 2
                        // are kept as unknown fields.
                        2 -> remaining_gems = ProtoAdapter.INT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                val unknownFields = reader.endMessageAndGetUnknownFields(token)
                return PurchasePieceThemeResponse(
                    item = item,
                    remaining_gems = remaining_gems,
                    unknownFields = unknownFields,
                )
            }

            // Redaction redacts the nested item through PieceTheme's adapter, keeps the gem count
            // and drops the unknown fields.
            override fun redact(value: PurchasePieceThemeResponse): PurchasePieceThemeResponse = PurchasePieceThemeResponse(
              item = value.item?.let(PieceTheme.ADAPTER::redact),
              remaining_gems = value.remaining_gems,
              unknownFields = ByteString.EMPTY
            )
        }
    }
}
