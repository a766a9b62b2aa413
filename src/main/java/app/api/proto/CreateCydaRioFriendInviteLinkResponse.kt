/*
 * Defines a proto3 response message whose only field is the string link at tag 1, along with its
 * Wire adapter. The adapter is passed to the Message superclass, so size calculation, both encode
 * paths and decode all come from the companion object. These must keep tag 1 and the empty-string
 * default in step. Fields with other tags are carried through unchanged in unknownFields and
 * affect equality and hashing.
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

class CreateCydaRioFriendInviteLinkResponse(
    val link: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<CreateCydaRioFriendInviteLinkResponse, Nothing>(ADAPTER, unknownFields) {
    /**
     * No builder exists because the builder type is Nothing, and a call throws AssertionError.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CreateCydaRioFriendInviteLinkResponse) return false
        // Retained unknown bytes are part of equality, so two responses decoded from different
        // payloads can be unequal even with the same link.
        if (unknownFields != other.unknownFields) return false
        if (link != other.link) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is computed once and cached in super.hashCode, with 0 as the not-yet-computed
        // marker.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Example: a unknownFields hash of 1 and a link of "a" (hash 97) give 1*37 + 97 = 134.
            result = result * 37 + link.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // The link entry is always present in the text, even for an empty link.
        result += """link=${sanitize(link)}"""
        return result.joinToString(prefix = "CreateCydaRioFriendInviteLinkResponse{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<CreateCydaRioFriendInviteLinkResponse> = object :
            ProtoAdapter<CreateCydaRioFriendInviteLinkResponse>(
                FieldEncoding.LENGTH_DELIMITED, 
                CreateCydaRioFriendInviteLinkResponse::class, 
                null, Syntax.PROTO_3,
                null
            ) {
            override fun encodedSize(`value`: CreateCydaRioFriendInviteLinkResponse): Int {
                var size = value.unknownFields.size
                // An empty link adds nothing, so a message with no unknownFields bytes and an empty link has
                // size 0.
                if (value.link != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.link)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: CreateCydaRioFriendInviteLinkResponse) {
                // For a link of "a", this writes 3 bytes: one tag byte for field 1, a length byte
                // of 1, and the single character, which matches what encodedSize counts.
                if (value.link != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.link)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, `value`: CreateCydaRioFriendInviteLinkResponse) {
                writer.writeBytes(value.unknownFields)
                // The unknownFields bytes go first here, the opposite of the forward encode. Both writers must stay mirrored.
                if (value.link != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.link)
            }

            override fun decode(reader: ProtoReader): CreateCydaRioFriendInviteLinkResponse {
                var link: String = ""
                val unknownFields = reader.beginMessage()
                while (true) {
                    // Decoding stops at tag -1, a second tag 1 replaces the first, and every other
                    // tag goes to the unknown-field buffer.
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        1 -> link = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return CreateCydaRioFriendInviteLinkResponse(
                    link = link,
                    unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
                )
            }

            // Redaction copies link as it is and empties unknownFields, so no unknown data carries
            // into the redacted copy.
            override fun redact(value: CreateCydaRioFriendInviteLinkResponse): CreateCydaRioFriendInviteLinkResponse = CreateCydaRioFriendInviteLinkResponse(
              link = value.link,
              unknownFields = ByteString.EMPTY
            )
        }
    }
}
