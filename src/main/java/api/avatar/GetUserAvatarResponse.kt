/*
 * Carries an optional Avatar as a proto3 message and moves it to and from protobuf bytes with
 * Wire. The nested value is sized, written and read by Avatar.ADAPTER under tag 1. Any other tag
 * is preserved in unknownFields so it is written back on the next encode. The class contributes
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

class GetUserAvatarResponse(
    val avatar: Avatar? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetUserAvatarResponse, Nothing>(ADAPTER, unknownFields) {
    /**
     * This message has no builder, so newBuilder always throws AssertionError.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    /**
     * Equality delegates to Avatar.equals, and a null avatar equals only another null avatar.
     */
    override fun equals(other: Any?) = other is GetUserAvatarResponse && unknownFields == other.unknownFields && avatar == other.avatar
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            // A null avatar contributes 0 to the hash, and the sum is cached in Message's hashCode
            // field.
            result = unknownFields.hashCode() * 37 + avatar.hashCode()
            hashCode = result
        }
        return result
    }
    /**
     * When avatar is null, nothing is added and the text is just "GetUserAvatarResponse{}".
     */
    override fun toString() = "GetUserAvatarResponse{${arrayListOf<String>().apply {
        avatar?.let{ add("avatar=$it") }
    }.joinToString(", ")}}"

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GetUserAvatarResponse> =
            object : ProtoAdapter<GetUserAvatarResponse>(
                FieldEncoding.LENGTH_DELIMITED,
                GetUserAvatarResponse::class,
                null, Syntax.PROTO_3,
                null
            ) {
                override fun encodedSize(value: GetUserAvatarResponse): Int {
                    var size = value.unknownFields.size
                    // A null avatar is not written; a present one adds its tag, its length prefix
                    // and its encoded bytes.
                    if (value.avatar != null) size += Avatar.ADAPTER.encodedSizeWithTag(1, value.avatar)
                    return size
                }

                override fun encode(writer: ProtoWriter, value: GetUserAvatarResponse) {
                    if (value.avatar != null) Avatar.ADAPTER.encodeWithTag(writer, 1, value.avatar)
                    writer.writeBytes(value.unknownFields)
                }

                // The order is mirrored because ReverseProtoWriter builds output back to front.
                override fun encode(writer: ReverseProtoWriter, value: GetUserAvatarResponse) {
                    writer.writeBytes(value.unknownFields)
                    if (value.avatar != null) Avatar.ADAPTER.encodeWithTag(writer, 1, value.avatar)
                }

                override fun decode(reader: ProtoReader): GetUserAvatarResponse {
                    var avatar: Avatar? = null
                    val token = reader.beginMessage()
                    while (true) {
                        val tag = reader.nextTag()
                        if (tag == -1) break
                        when (tag) {
                            // A later tag 1 replaces any earlier avatar instead of merging with
                            // it.
                            1 -> avatar = Avatar.ADAPTER.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    val unknownFields = reader.endMessageAndGetUnknownFields(token)
                    return GetUserAvatarResponse(avatar, unknownFields)
                }

                // Redaction drops only the unknown fields; the avatar is kept as it is.
                override fun redact(value: GetUserAvatarResponse): GetUserAvatarResponse = GetUserAvatarResponse(
                  avatar = value.avatar,
                  unknownFields = ByteString.EMPTY
                )
            }
    }
}
