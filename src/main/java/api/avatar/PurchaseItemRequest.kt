/*
 * Carries a single string code as a proto3 purchase request, read and written by its Wire ADAPTER.
 * The code lives in field 1 and is left off the wire when it is the empty default, so an empty
 * request encodes to just its unknown fields.
 */
package api.avatar

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

class PurchaseItemRequest(
    val code: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<PurchaseItemRequest, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws; build a new PurchaseItemRequest to change the code.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PurchaseItemRequest) return false
        if (unknownFields != other.unknownFields) return false
        if (code != other.code) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + code.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // The code is always printed, even when empty, after passing through sanitize.
        result += """code=${sanitize(code)}"""
        return result.joinToString(prefix = "PurchaseItemRequest{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PurchaseItemRequest> = object : ProtoAdapter<PurchaseItemRequest>(
            FieldEncoding.LENGTH_DELIMITED, 
            PurchaseItemRequest::class, 
            null, Syntax.PROTO_3, 
            null
        ) {
            override fun decode(reader: ProtoReader): PurchaseItemRequest {
                var code = ""
                val unknownFields = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    when (tag) {
                        -1 -> break
                        // A repeated field-1 record overwrites the earlier one, so the last code
                        // on the wire wins.
                        1 -> code = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PurchaseItemRequest(
                    code = code,
                    unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
                )
            }

            override fun encode(writer: ProtoWriter, `value`: PurchaseItemRequest) {
                // Example: code "abc" writes tag byte 0x0A, length byte 3 and three content bytes,
                // five bytes in all; an empty code writes nothing.
                if (value.code != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.code)
                writer.writeBytes(value.unknownFields)
            }

            // Produces the same bytes as the forward encode, written back to front, hence the
            // unknown fields are written first here.
            override fun encode(writer: ReverseProtoWriter, `value`: PurchaseItemRequest) {
                writer.writeBytes(value.unknownFields)
                if (value.code != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.code)
            }

            override fun encodedSize(`value`: PurchaseItemRequest): Int {
                var size = value.unknownFields.size
                // Gives 5 for "abc" and 0 for an empty code, matching what encode writes.
                if (value.code != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.code)
                return size
            }

            // Returns the code unchanged and discards the unknown fields.
            override fun redact(value: PurchaseItemRequest): PurchaseItemRequest = PurchaseItemRequest(
              code = value.code,
              unknownFields = ByteString.EMPTY
            )
        }
    }
}
