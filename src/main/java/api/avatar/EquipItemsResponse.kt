/*
 * Wraps one optional Avatar in a reply message and encodes it as field 1 through a Wire
 * ProtoAdapter. Decoding hands the bytes of field 1 to Avatar.ADAPTER. Both encoders and
 * encodedSize skip the field when avatar is null, so such a response encodes as its unknownFields
 * alone.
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

/**
 * Carries at most one Avatar. Null means field 1 did not appear in the input.
 */
class EquipItemsResponse(
    avatar: Avatar? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<EquipItemsResponse, Nothing>(ADAPTER, unknownFields) {
    /**
     * The builder type is Nothing, so any call throws AssertionError. New values must come from
     * the constructor.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    val avatar: Avatar? = avatar

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is EquipItemsResponse) return false
        if (unknownFields != other.unknownFields) return false
        if (avatar != other.avatar) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // With avatar null, the result is unknownFields.hashCode() * 37.
            result = result * 37 + (avatar?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val fieldValues = mutableListOf<String>()
        // Uses the avatar's own toString without sanitize, and prints EquipItemsResponse{} when
        // avatar is null.
        if (avatar != null) fieldValues += "avatar=$avatar"
        return fieldValues.joinToString(separator = ", ", prefix = "EquipItemsResponse{", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<EquipItemsResponse> = object : ProtoAdapter<EquipItemsResponse>(
            FieldEncoding.LENGTH_DELIMITED, 
            EquipItemsResponse::class, 
            null, Syntax.PROTO_3, 
            null
        ) {
            override fun decode(reader: ProtoReader): EquipItemsResponse {
                var avatar: Avatar? = null
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    if (tag == -1) break
                    when (tag) {
                        // A second field 1 in the same input replaces the first Avatar outright
                        // instead of merging with it.
                        1 -> avatar = Avatar.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return EquipItemsResponse(
                    avatar = avatar,
                    unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }

            override fun encode(writer: ProtoWriter, value: EquipItemsResponse) {
                // The explicit null check keeps a null avatar from producing a tag. The avatar's
                // length prefix is written by encodeWithTag.
                if (value.avatar != null) Avatar.ADAPTER.encodeWithTag(writer, 1, value.avatar)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: EquipItemsResponse) {
                writer.writeBytes(value.unknownFields)
                if (value.avatar != null) Avatar.ADAPTER.encodeWithTag(writer, 1, value.avatar)
            }

            override fun encodedSize(value: EquipItemsResponse): Int {
                var size = value.unknownFields.size
                // encodedSizeWithTag counts the tag, the length varint and Avatar.ADAPTER's size
                // of the nested message, matching what encode writes.
                if (value.avatar != null) size += Avatar.ADAPTER.encodedSizeWithTag(1, value.avatar)
                return size
            }

            // Only this message's unknownFields are cleared. The avatar is passed through as it
            // is, without Avatar.ADAPTER.redact, so any unknown fields inside it remain.
            override fun redact(value: EquipItemsResponse): EquipItemsResponse = EquipItemsResponse(
              avatar = value.avatar,
              unknownFields = ByteString.EMPTY
            )
        }
    }
}
