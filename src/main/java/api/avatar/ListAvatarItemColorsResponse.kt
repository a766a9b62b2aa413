/*
 * Holds one page of avatar item colors as a proto3 message for the Wire runtime: an immutable list
 * of AvatarItemColor2 entries and an optional Pagination. Its ADAPTER decodes by collecting every
 * field-1 entry and keeping the last field-2 value. It encodes items first, then pagination, then
 * any preserved unknown fields. equals and hashCode cover both fields and the unknown fields, and
 * the hash is cached on the message after its first computation.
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

class ListAvatarItemColorsResponse(
    items: List<AvatarItemColor2>,
    val pagination: Pagination? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<ListAvatarItemColorsResponse, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws, so a changed copy has to be built through the constructor.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    /**
     * Stored as an immutable copy, so later changes to the caller's list do not show through this
     * message.
     */
    val items: List<AvatarItemColor2> = immutableCopyOf("items", items)

    constructor() : this(
        items = emptyList<AvatarItemColor2>(),
        pagination = null,
    )

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ListAvatarItemColorsResponse) return false
        // Unknown fields take part in equality, so messages with the same items and pagination but
        // different unrecognized bytes are not equal.
        if (unknownFields != other.unknownFields) return false
        if (items != other.items) return false
        if (pagination != other.pagination) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        // Zero marks the cache as empty, so a hash that works out to 0 is recomputed on each call;
        // a null pagination adds 0 through Kotlin's nullable hashCode.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + items.hashCode()
            result = result * 37 + pagination.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // An empty list is left out, so a default message prints as
        // ListAvatarItemColorsResponse{}.
        if (items.isNotEmpty()) result += """items=$items"""
        if (pagination != null) result += """pagination=$pagination"""
        return result.joinToString(prefix = "ListAvatarItemColorsResponse{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ListAvatarItemColorsResponse> = object : ProtoAdapter<ListAvatarItemColorsResponse>(
            FieldEncoding.LENGTH_DELIMITED, 
            ListAvatarItemColorsResponse::class, 
            null, Syntax.PROTO_3, 
            null
        ) {
            override fun decode(reader: ProtoReader): ListAvatarItemColorsResponse {
                val items = mutableListOf<AvatarItemColor2>()
                var pagination: Pagination? = null
                val unknownFields = reader.beginMessage()
                while (true) {
                    // nextTag returns -1 once the message's bytes are used up; any tag other than
                    // 1 or 2 is kept as an unknown field.
                    val tag = reader.nextTag()
                    when (tag) {
                        -1 -> break
                        // Each field-1 record appends one element, so items keep their wire order.
                        1 -> items += AvatarItemColor2.ADAPTER.decode(reader)
                        // A second field-2 record replaces the first rather than merging into it.
                        2 -> pagination = Pagination.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ListAvatarItemColorsResponse(
                    items = items,
                    pagination = pagination,
                    unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
                )
            }

            override fun encode(writer: ProtoWriter, `value`: ListAvatarItemColorsResponse) {
                // Writes one tagged record per item; an empty list writes nothing.
                AvatarItemColor2.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.items)
                if (value.pagination != null) {
                    Pagination.ADAPTER.encodeWithTag(writer, 2, value.pagination)
                }
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills from the end, so fields go in opposite order to give the
            // same bytes as the forward encode.
            override fun encode(writer: ReverseProtoWriter, `value`: ListAvatarItemColorsResponse) {
                writer.writeBytes(value.unknownFields)
                if (value.pagination != null) {
                    Pagination.ADAPTER.encodeWithTag(writer, 2, value.pagination)
                }
                AvatarItemColor2.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.items)
            }

            // Must match encode byte for byte, since this total becomes the length prefix when the
            // message is nested.
            override fun encodedSize(`value`: ListAvatarItemColorsResponse): Int {
                var size = value.unknownFields.size
                size += AvatarItemColor2.ADAPTER.asRepeated().encodedSizeWithTag(1, value.items)
                if (value.pagination != null) {
                    size += Pagination.ADAPTER.encodedSizeWithTag(2, value.pagination)
                }
                return size
            }

            // Keeps both fields unchanged and drops only the unknown fields.
            override fun redact(value: ListAvatarItemColorsResponse): ListAvatarItemColorsResponse = ListAvatarItemColorsResponse(
              items = value.items,
              pagination = value.pagination,
              unknownFields = ByteString.EMPTY
            )
        }
    }
}
