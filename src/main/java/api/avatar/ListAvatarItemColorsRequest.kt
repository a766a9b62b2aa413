/*
 * Carries an optional AvatarItemCategory enum as a proto3 message and converts it to and from
 * protobuf bytes with Wire. The companion ADAPTER writes field 1 through
 * AvatarItemCategory.ADAPTER. While decoding, it keeps any enum number with no matching constant
 * as a raw varint in unknownFields, so the number survives a decode and re-encode. The class adds
 * equality, a cached hash and a text form.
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

class ListAvatarItemColorsRequest(
    val category: AvatarItemCategory? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<ListAvatarItemColorsRequest, Nothing>(ADAPTER, unknownFields) {
    /**
     * Any call to newBuilder throws AssertionError; instances come only from the constructor.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    /**
     * Enum constants compare by identity, so equal categories mean the same constant, and null
     * matches only null.
     */
    override fun equals(other: Any?) = other is ListAvatarItemColorsRequest && unknownFields == other.unknownFields && category == other.category
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            // A null category contributes 0 to the hash; the total is cached in Message's hashCode
            // field, where 0 means not yet computed.
            result = unknownFields.hashCode() * 37 + category.hashCode()
            hashCode = result
        }
        return result
    }
    override fun toString() = "ListAvatarItemColorsRequest{${arrayListOf<String>().apply {
        category?.let{ add("category=$it") }
    }.joinToString(", ")}}"

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ListAvatarItemColorsRequest> =
            object : ProtoAdapter<ListAvatarItemColorsRequest>(
                FieldEncoding.LENGTH_DELIMITED,
                ListAvatarItemColorsRequest::class,
                null, Syntax.PROTO_3,
                null
            ) {
                override fun encodedSize(value: ListAvatarItemColorsRequest): Int {
                    var size = value.unknownFields.size
                    // Unlike the string fields elsewhere, there is no default check here; a null
                    // category adds nothing because Wire's encodedSizeWithTag returns 0 for null.
                    size += AvatarItemCategory.ADAPTER.encodedSizeWithTag(1, value.category)
                    return size
                }

                override fun encode(writer: ProtoWriter, value: ListAvatarItemColorsRequest) {
                    // encodeWithTag writes nothing for a null category, which keeps this in step
                    // with encodedSize.
                    AvatarItemCategory.ADAPTER.encodeWithTag(writer, 1, value.category)
                    writer.writeBytes(value.unknownFields)
                }

                override fun encode(writer: ReverseProtoWriter, value: ListAvatarItemColorsRequest) {
                    writer.writeBytes(value.unknownFields)
                    // Unknown bytes are written first because ReverseProtoWriter prepends, so
                    // field 1 still comes first in the output.
                    AvatarItemCategory.ADAPTER.encodeWithTag(writer, 1, value.category)
                }

                override fun decode(reader: ProtoReader): ListAvatarItemColorsRequest {
                    var category: AvatarItemCategory? = null
                    val token = reader.beginMessage()
                    while (true) {
                        val tag = reader.nextTag()
                        if (tag == -1) break
                        when (tag) {
                            // Suppose the wire holds the number 99 and no constant matches it.
                            // Then category keeps its earlier value, and tag 1 with varint 99
                            // joins unknownFields, so the next encode writes 99 back out.
                            1 -> try {
                                category = AvatarItemCategory.ADAPTER.decode(reader)
                            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                                // Unknown enum values are kept as unknown fields
                                reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                            }
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    // Unknown fields collected here include any enum numbers added by the catch
                    // above.
                    val unknownFields = reader.endMessageAndGetUnknownFields(token)
                    return ListAvatarItemColorsRequest(category, unknownFields)
                }

                // Redaction keeps the category and drops the unknown fields, including any
                // preserved unknown enum numbers.
                override fun redact(value: ListAvatarItemColorsRequest): ListAvatarItemColorsRequest = ListAvatarItemColorsRequest(
                  category = value.category,
                  unknownFields = ByteString.EMPTY
                )
            }
    }
}
