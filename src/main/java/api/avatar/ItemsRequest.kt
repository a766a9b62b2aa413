/*
 * A Wire proto3 message with two optional fields, category under tag 1 and color under tag 2, plus
 * the raw bytes of any tag it does not know. The companion ADAPTER does all the sizing, forward
 * and reverse writing, reading and redaction. The constructor hands ADAPTER to Message, which
 * routes encoding through it. A null field adds no bytes and no size.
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

/**
 * The SearchItems request: a null category or color searches without that filter.
 */
class ItemsRequest(
    val category: AvatarItemCategory? = null,
    val color: String? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<ItemsRequest, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?) = other is ItemsRequest && unknownFields == other.unknownFields &&
        category == other.category && color == other.color

    /**
     * The hash is cached in Message's hashCode field, and 0 means it has not been computed yet, so
     * a hash that comes out as 0 is recomputed on every call. A null field counts as 0. With
     * unknown-bytes hash u and field hashes c and s, the result is (u*37 + c)*37 + s.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = (unknownFields.hashCode() * 37 + category.hashCode()) * 37 + color.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString() = "ItemsRequest{${arrayListOf<String>().apply {
        category?.let { add("category=$it") }
        color?.let { add("color=${sanitize(it)}") }
    }.joinToString(", ")}}"

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ItemsRequest> = object : ProtoAdapter<ItemsRequest>(
            FieldEncoding.LENGTH_DELIMITED, ItemsRequest::class, null, Syntax.PROTO_3, null
        ) {
            override fun encodedSize(value: ItemsRequest): Int = value.unknownFields.size +
                AvatarItemCategory.ADAPTER.encodedSizeWithTag(1, value.category) +
                ProtoAdapter.STRING.encodedSizeWithTag(2, value.color)

            override fun encode(writer: ProtoWriter, value: ItemsRequest) {
                AvatarItemCategory.ADAPTER.encodeWithTag(writer, 1, value.category)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.color)
                writer.writeBytes(value.unknownFields)
            }

            // This writer prepends. Writing the unknown bytes first and tag 1 last therefore gives
            // tag 1, tag 2, unknown bytes, the same order as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: ItemsRequest) {
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.color)
                AvatarItemCategory.ADAPTER.encodeWithTag(writer, 1, value.category)
            }

            override fun decode(reader: ProtoReader): ItemsRequest {
                var category: AvatarItemCategory? = null
                var color: String? = null
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // An unrecognised category number leaves category null but is kept as a
                        // varint unknown field under tag 1, so re-encoding still carries it. If a
                        // tag repeats, the last value wins.
                        1 -> try {
                            category = AvatarItemCategory.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        2 -> color = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ItemsRequest(category, color, unknownFields)
            }

            override fun redact(value: ItemsRequest) = ItemsRequest(value.category, value.color)
        }
    }
}
