/*
 * Reports the result of a purchase as a proto3 message read and written by its Wire ADAPTER: an
 * optional AvatarItem2 in field 1 and the remaining gem count as int32 in field 2. Decoding keeps
 * the last value seen for each field and stores unrecognized tags as unknown fields. Encoding
 * skips a null item and a zero count, so a response with no item and 0 gems encodes to only its
 * unknown fields. After decoding, a count of 0 cannot be told apart from one that was never sent.
 */
package api.avatar

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

class PurchaseItemResponse(
    val item: AvatarItem2? = null,
    val remainingGems: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<PurchaseItemResponse, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws; a changed response has to be built through the constructor.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PurchaseItemResponse) return false
        if (unknownFields != other.unknownFields) return false
        if (item != other.item) return false
        if (remainingGems != other.remainingGems) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // A null item adds 0 through Kotlin's nullable hashCode; a total of 0 is recomputed on
            // each call because 0 marks an empty cache.
            result = result * 37 + item.hashCode()
            result = result * 37 + remainingGems.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        if (item != null) result += """item=$item"""
        // The gem count is always printed, even at 0, while the item appears only when present.
        result += """remaining_gems=$remainingGems"""
        return result.joinToString(prefix = "PurchaseItemResponse{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PurchaseItemResponse> = object : ProtoAdapter<PurchaseItemResponse>(
            FieldEncoding.LENGTH_DELIMITED, 
            PurchaseItemResponse::class, 
            null, Syntax.PROTO_3, 
            null
        ) {
            override fun decode(reader: ProtoReader): PurchaseItemResponse {
                var item: AvatarItem2? = null
                var remainingGems = 0
                val unknownFields = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    when (tag) {
                        -1 -> break
                        1 -> item = AvatarItem2.ADAPTER.decode(reader)
                        // Read as a plain int32 varint, so a negative count is accepted as is.
                        2 -> remainingGems = ProtoAdapter.INT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PurchaseItemResponse(
                    item = item,
                    remainingGems = remainingGems,
                    unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
                )
            }

            override fun encode(writer: ProtoWriter, `value`: PurchaseItemResponse) {
                if (value.item != null) AvatarItem2.ADAPTER.encodeWithTag(writer, 1, value.item)
                // Example: 5 gems write tag byte 0x10 and value byte 0x05, two bytes; 0 gems write
                // nothing.
                if (value.remainingGems != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.remainingGems)
                writer.writeBytes(value.unknownFields)
            }

            // Writes back to front in reverse field order, giving the same bytes as the forward
            // encode.
            override fun encode(writer: ReverseProtoWriter, `value`: PurchaseItemResponse) {
                writer.writeBytes(value.unknownFields)
                if (value.remainingGems != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.remainingGems)
                if (value.item != null) AvatarItem2.ADAPTER.encodeWithTag(writer, 1, value.item)
            }

            override fun encodedSize(`value`: PurchaseItemResponse): Int {
                var size = value.unknownFields.size
                if (value.item != null) size += AvatarItem2.ADAPTER.encodedSizeWithTag(1, value.item)
                // A negative count is sized as ten value bytes plus its tag byte, because int32
                // values are sign-extended on the wire.
                if (value.remainingGems != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.remainingGems)
                return size
            }

            // Keeps the item and gem count unchanged and drops only the unknown fields.
            override fun redact(value: PurchaseItemResponse): PurchaseItemResponse = PurchaseItemResponse(
              item = value.item,
              remainingGems = value.remainingGems,
              unknownFields = ByteString.EMPTY
            )
        }
    }
}
