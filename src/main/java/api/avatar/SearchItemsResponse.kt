/*
 * Defines a proto3 message pairing a repeated list of AvatarItem2 results under field 1 with an
 * optional Pagination under field 2, plus any unrecognized bytes. Its companion ADAPTER sizes,
 * encodes and decodes it. Decode gathers items into a mutable list in wire order and passes it to
 * the constructor, which stores it through immutableCopyOf.
 */
package api.avatar

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.immutableCopyOf
import app.common.Pagination
import okio.ByteString

class SearchItemsResponse(
    items: kotlin.collections.List<AvatarItem2>,
    val pagination: Pagination?,
    unknownFields: ByteString
) : Message<SearchItemsResponse, Nothing>(ADAPTER, unknownFields) {
    /**
     * Never null: an absent field decodes to an empty list, and the no-argument constructor
     * supplies emptyList().
     */
    val items: kotlin.collections.List<AvatarItem2>

    constructor() : this(emptyList(), null, ByteString.EMPTY)

    init {
        this.items = immutableCopyOf("items", items)
    }

    // Builders are not generated for this message.
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SearchItemsResponse) return false
        if (unknownFields != other.unknownFields) return false
        if (items != other.items) return false
        if (pagination != other.pagination) return false
        return true
    }

    /**
     * Uses the same 0-means-uncached scheme as the other messages. List.hashCode depends on
     * element order, so the same items in a different order give a different hash and also fail
     * equals.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + items.hashCode()
            result = result * 37 + (pagination?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // An empty list is omitted, so a default response prints SearchItemsResponse{}.
        if (items.isNotEmpty()) result += "items=$items"
        pagination?.let { result += "pagination=$it" }
        return result.joinToString(prefix = "SearchItemsResponse{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<SearchItemsResponse> = object : ProtoAdapter<SearchItemsResponse>(
            FieldEncoding.LENGTH_DELIMITED, 
            SearchItemsResponse::class, 
            null,
            Syntax.PROTO_3, 
            null
        ) {
            override fun encodedSize(value: SearchItemsResponse): Int {
                var size = value.unknownFields.size
                // asRepeated sizes each item as its own tag-1 record, so the total grows per
                // element and an empty list adds 0.
                size += AvatarItem2.ADAPTER.asRepeated().encodedSizeWithTag(1, value.items)
                size += Pagination.ADAPTER.encodedSizeWithTag(2, value.pagination)
                return size
            }

            override fun encode(writer: ProtoWriter, value: SearchItemsResponse) {
                AvatarItem2.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.items)
                Pagination.ADAPTER.encodeWithTag(writer, 2, value.pagination)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: SearchItemsResponse) {
                writer.writeBytes(value.unknownFields)
                Pagination.ADAPTER.encodeWithTag(writer, 2, value.pagination)
                // Pagination is written before items here because the buffer fills backwards; read
                // forward, items still precede pagination, as in the other encode.
                AvatarItem2.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.items)
            }

            override fun decode(reader: ProtoReader): SearchItemsResponse {
                var items = mutableListOf<AvatarItem2>()
                var pagination: Pagination? = null
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    if (tag == -1) break
                    when (tag) {
                        // Each tag-1 record appends one item, keeping wire order. A repeated tag 2
                        // replaces the earlier pagination.
                        1 -> items.add(AvatarItem2.ADAPTER.decode(reader))
                        2 -> pagination = Pagination.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                val unknownFields = reader.endMessageAndGetUnknownFields(token)
                return SearchItemsResponse(items, pagination, unknownFields)
            }

            // Redaction is not supported.
            override fun redact(value: SearchItemsResponse): SearchItemsResponse =
                throw UnsupportedOperationException()
        }
    }
}
