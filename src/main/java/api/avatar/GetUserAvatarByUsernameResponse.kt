/*
 * Wraps an optional Avatar as a proto3 message and converts it to and from protobuf bytes with
 * Wire. The companion ADAPTER sizes, writes and reads field 1 by handing the nested value to
 * Avatar.ADAPTER, and it carries unrecognised tags along as raw bytes. The class supplies
 * equality, a cached hash and a text form over the avatar and those bytes.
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

class GetUserAvatarByUsernameResponse(
    val avatar: Avatar? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetUserAvatarByUsernameResponse, Nothing>(ADAPTER, unknownFields) {
    /**
     * Builders are not supported: newBuilder always throws AssertionError.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    /**
     * The avatar comparison uses Avatar's own equals, and two null avatars count as equal.
     */
    override fun equals(other: Any?) = other is GetUserAvatarByUsernameResponse && unknownFields == other.unknownFields && avatar == other.avatar
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            // In Kotlin, hashCode on a null avatar is 0, so an empty response hashes to
            // unknownFields.hashCode() * 37.
            result = unknownFields.hashCode() * 37 + avatar.hashCode()
            hashCode = result
        }
        return result
    }
    /**
     * A null avatar is left out of the text entirely, giving "GetUserAvatarByUsernameResponse{}".
     */
    override fun toString() = "GetUserAvatarByUsernameResponse{${arrayListOf<String>().apply {
        avatar?.let{ add("avatar=$it") }
    }.joinToString(", ")}}"

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GetUserAvatarByUsernameResponse> =
            object : ProtoAdapter<GetUserAvatarByUsernameResponse>(
                FieldEncoding.LENGTH_DELIMITED,
                GetUserAvatarByUsernameResponse::class,
                null, Syntax.PROTO_3,
                null
            ) {
                override fun encodedSize(value: GetUserAvatarByUsernameResponse): Int {
                    var size = value.unknownFields.size
                    // A present avatar costs a tag byte, a length varint and Avatar.ADAPTER's own
                    // encoded size; a null one adds nothing.
                    if (value.avatar != null) size += Avatar.ADAPTER.encodedSizeWithTag(1, value.avatar)
                    return size
                }

                override fun encode(writer: ProtoWriter, value: GetUserAvatarByUsernameResponse) {
                    if (value.avatar != null) Avatar.ADAPTER.encodeWithTag(writer, 1, value.avatar)
                    writer.writeBytes(value.unknownFields)
                }

                // The calls are reversed because ReverseProtoWriter prepends, so the bytes come
                // out in the same order as the forward encode.
                override fun encode(writer: ReverseProtoWriter, value: GetUserAvatarByUsernameResponse) {
                    writer.writeBytes(value.unknownFields)
                    if (value.avatar != null) Avatar.ADAPTER.encodeWithTag(writer, 1, value.avatar)
                }

                override fun decode(reader: ProtoReader): GetUserAvatarByUsernameResponse {
                    var avatar: Avatar? = null
                    val token = reader.beginMessage()
                    while (true) {
                        val tag = reader.nextTag()
                        if (tag == -1) break
                        when (tag) {
                            // Each tag 1 decodes a fresh Avatar and replaces the previous one, so
                            // repeated occurrences are not merged and the last wins.
                            1 -> avatar = Avatar.ADAPTER.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    val unknownFields = reader.endMessageAndGetUnknownFields(token)
                    return GetUserAvatarByUsernameResponse(avatar, unknownFields)
                }

                // Only the unknown fields are dropped; the avatar object is kept as it is rather
                // than passed through Avatar.ADAPTER.redact.
                override fun redact(value: GetUserAvatarByUsernameResponse): GetUserAvatarByUsernameResponse = GetUserAvatarByUsernameResponse(
                  avatar = value.avatar,
                  unknownFields = ByteString.EMPTY
                )
            }
    }
}
