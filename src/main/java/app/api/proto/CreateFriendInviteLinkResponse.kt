/*
 * Represents a response that carries one link string. A nested proto3 adapter computes its size,
 * writes it in forward or reverse order, reads it back and redacts it. The companion ADAPTER is
 * passed to Message, so each instance is tied to it. Unknown tags met while decoding are stored as
 * unknownFields, and both encoders emit them again.
 */
package app.api.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoReader
import com.squareup.wire.Message
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString
import com.squareup.wire.internal.sanitize

class CreateFriendInviteLinkResponse(
    val link: String,
    unknownFields: ByteString
) : Message<CreateFriendInviteLinkResponse, Nothing>(ADAPTER, unknownFields) {
    /**
     * This always throws AssertionError, since the builder type is Nothing.
     */
    override fun newBuilder(): Nothing = throw AssertionError()


    /**
     * Yields an empty link with no unknown fields, equal to decoding zero bytes.
     */
    constructor():this("", ByteString.EMPTY)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CreateFriendInviteLinkResponse) return false
        // Matching links are not enough; unknownFields must be equal too.
        if (unknownFields != other.unknownFields) return false
        if (link != other.link) return false
        return true
    }

    override fun hashCode(): Int {
        // e caches the hash code; 0 means it has not been computed yet
        var result = super.hashCode
        // A stored value other than 0 is returned at once; a hash that works out to 0 is computed
        // again on every call.
        if (result != 0) return result
        result = unknownFields.hashCode()
        // Example: unknownFields.hashCode() of 3 and link.hashCode() of 5 give 3 * 37 + 5 = 116.
        result = result * 37 + link.hashCode()
        super.hashCode = result
        return result
    }

    override fun toString(): String {
        return mutableListOf<String>()
            .apply {
                // link is printed through sanitize even when it is empty.
                add("link=${sanitize(link)}")
            }
            .joinToString(
                prefix = "CreateFriendInviteLinkResponse{", separator = ", ", postfix = "}"
            )
    }

    class CreateFriendInviteLinkResponseAdapter :
        ProtoAdapter<CreateFriendInviteLinkResponse>(
            FieldEncoding.LENGTH_DELIMITED,
            CreateFriendInviteLinkResponse::class,
            null, Syntax.PROTO_3, null
        ) {
        override fun encodedSize(value: CreateFriendInviteLinkResponse): Int {
            // Unknown bytes count at their raw size. Example: a 130-character ASCII link then adds
            // 1 tag byte, 2 length bytes because 130 exceeds 127, and 130 content bytes, 133 in
            // total.
            var size = value.unknownFields.size
            // Only a non-empty link is sized and written. both encode methods use the same test, and d gives
            // "" when field 1 is missing.
            if (value.link != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.link)
            return size
        }

        override fun encode(writer: ProtoWriter, value: CreateFriendInviteLinkResponse) {
            // The forward order is link first, then the unknown bytes.
            if (value.link != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.link)
            writer.writeBytes(value.unknownFields)
        }

        override fun encode(writer: ReverseProtoWriter, value: CreateFriendInviteLinkResponse) {
            // unknownFields goes first here, the reverse of the forward encode, which writes it last.
            writer.writeBytes(value.unknownFields)
            if (value.link != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.link)
        }

        override fun decode(reader: ProtoReader): CreateFriendInviteLinkResponse {
            var link = ""
            // beginMessage hands back a token that endMessageAndGetUnknownFields requires once
            // nextTag returns -1.
            val token = reader.beginMessage()
            while (true) {
                when (val tag = reader.nextTag()) {
                    // A repeated field 1 overwrites link, so the last value read is the one kept.
                    1 -> link = ProtoAdapter.STRING.decode(reader)
                    -1 -> break
                    else -> reader.readUnknownField(tag)
                }
            }
            return CreateFriendInviteLinkResponse(link, reader.endMessageAndGetUnknownFields(token))
        }

        /**
         * Only unknownFields is cleared; link is copied unchanged, so the copy can be unequal to
         * value.
         */
        override fun redact(value: CreateFriendInviteLinkResponse): CreateFriendInviteLinkResponse = CreateFriendInviteLinkResponse(
          link = value.link,
          unknownFields = ByteString.EMPTY
        )
    }

    companion object {
        /**
         * One shared adapter, exposed to Java as a static field.
         */
        @JvmField
        val ADAPTER = CreateFriendInviteLinkResponseAdapter()
    }
}
