/*
 * Protobuf request with two optional int32 fields, gems as tag 1 and stars as tag 2, serialized
 * through the Wire ADAPTER in its companion. Decoding leaves each field null unless its tag
 * appears and buffers other tags as unknown bytes. Encoding writes only the non-null fields, then
 * the unknown bytes. The reverse encoder emits the same bytes by writing in the opposite order.
 * encodedSize has to total exactly what the encoders write.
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

class GetShopBadgesRequest(
    gems: Int? = null,
    stars: Int? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetShopBadgesRequest, Nothing>(ADAPTER, unknownFields) {
    /**
     * No builder exists, so set fields through the constructor.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    /**
     * Null marks an absent field. An explicit 0 is still non-null, so it is encoded and decodes
     * back as 0 rather than null.
     */
    val gems: Int? = gems
    val stars: Int? = stars

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetShopBadgesRequest) return false
        if (unknownFields != other.unknownFields) return false
        // Null and 0 count as different values here, and unknown bytes also count.
        if (gems != other.gems) return false
        if (stars != other.stars) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Null fields contribute 0 to the hash. Each step multiplies by 37, so field order
            // affects the result.
            result = result * 37 + (gems?.hashCode() ?: 0)
            result = result * 37 + (stars?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // The labels printed are current_gems and current_stars, which differ from the property
        // names. Null fields are left out entirely.
        gems?.let { result += """current_gems=$it""" }
        stars?.let { result += """current_stars=$it""" }
        return result.joinToString(", ", prefix = "GetShopBadgesRequest{", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GetShopBadgesRequest> = object : ProtoAdapter<GetShopBadgesRequest>(
            FieldEncoding.LENGTH_DELIMITED,
            GetShopBadgesRequest::class,
            null, Syntax.PROTO_3,
            null,
        ) {
            override fun decode(reader: ProtoReader): GetShopBadgesRequest {
                // Both fields start as null so that a missing tag stays absent.
                var gems: Int? = null
                var stars: Int? = null
                val token = reader.beginMessage()
                while (true) {
                    when (val tag = reader.nextTag()) {
                        -1 -> {
                            break
                        }
                        // If a tag repeats, the last value read wins.
                        1 -> gems = ProtoAdapter.INT32.decode(reader)
                        2 -> stars = ProtoAdapter.INT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GetShopBadgesRequest(
                    gems = gems,
                    stars = stars,
                    unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }

            override fun encode(writer: ProtoWriter, value: GetShopBadgesRequest) {
                value.gems?.let { ProtoAdapter.INT32.encodeWithTag(writer, 1, it) }
                value.stars?.let { ProtoAdapter.INT32.encodeWithTag(writer, 2, it) }
                // Unknown bytes always follow the known fields in the output.
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: GetShopBadgesRequest) {
                writer.writeBytes(value.unknownFields)
                // The reverse writer prepends, so stars is written before gems and the final bytes
                // read gems, stars, unknown.
                value.stars?.let { ProtoAdapter.INT32.encodeWithTag(writer, 2, it) }
                value.gems?.let { ProtoAdapter.INT32.encodeWithTag(writer, 1, it) }
            }

            override fun encodedSize(value: GetShopBadgesRequest): Int {
                var size = value.unknownFields.size
                // For example, gems = 5 costs 2 bytes (one key byte and one varint byte), and
                // stars = 300 costs 3 bytes, giving a total of 5 plus the unknown bytes. A
                // negative int32 takes a 10-byte varint.
                if (value.gems != null) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.gems)
                if (value.stars != null) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.stars)
                return size
            }

            // Both numbers are kept, and only the unknown bytes are removed.
            override fun redact(value: GetShopBadgesRequest): GetShopBadgesRequest = GetShopBadgesRequest(
              gems = value.gems,
              stars = value.stars,
              unknownFields = ByteString.EMPTY
            )
        }
    }
}
