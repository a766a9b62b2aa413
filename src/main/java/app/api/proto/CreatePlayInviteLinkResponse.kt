/*
 * Holds a response with one link string and converts it to and from proto3 protobuf bytes through
 * the companion ADAPTER. Reading goes through decode, which puts tag 1 into link and keeps every
 * other tag in unknownFields. Writing goes through either encode method, which sends a non-empty
 * link plus the kept unknown bytes, and encodedSize returns the length of that output. An empty
 * link is left out on write and comes back as the empty default on read.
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

/**
 * The response is immutable and has no builder, so a new link means constructing another instance.
 */
class CreatePlayInviteLinkResponse(
    val link: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) :
    Message<CreatePlayInviteLinkResponse, Nothing>(ADAPTER, unknownFields) {
    /**
     * This always throws AssertionError, since the builder type is Nothing.
     */
    override fun newBuilder(): Nothing = throw AssertionError()


    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CreatePlayInviteLinkResponse) return false
        // A matching link alone is not enough; unknownFields must also match.
        if (unknownFields != other.unknownFields) return false
        return link == other.link
    }

    // Cached in the base class; 0 means not yet computed.
    override fun hashCode(): Int {
        // The seed is the unknownFields hash, so hashing stays in line with equals, which also
        // compares unknown bytes.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + link.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // The link is printed even when empty, with sanitize escaping it.
        result += """link=${sanitize(link)}"""
        return result.joinToString(prefix = "CreatePlayInviteLinkResponse{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<CreatePlayInviteLinkResponse> =
            object : ProtoAdapter<CreatePlayInviteLinkResponse>(
                FieldEncoding.LENGTH_DELIMITED,
                CreatePlayInviteLinkResponse::class,
                null, Syntax.PROTO_3,
                null
            ) {
                override fun decode(reader: ProtoReader): CreatePlayInviteLinkResponse {
                    // beginMessage's token has to reach endMessageAndGetUnknownFields after
                    // nextTag returns -1, which closes this message and yields the unknown bytes.
                    val token = reader.beginMessage()
                    var link = ""
                    while (true) {
                        val tag = reader.nextTag()
                        if (tag == -1) break
                        // A repeated tag 1 leaves the last link read, and other tags are passed to
                        // reader.readUnknownField.
                        when (tag) {
                            1 -> link = ProtoAdapter.STRING.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    val unknownFields = reader.endMessageAndGetUnknownFields(token)
                    return CreatePlayInviteLinkResponse(
                        link = link,
                        unknownFields = unknownFields
                    )
                }

                override fun encode(writer: ProtoWriter, value: CreatePlayInviteLinkResponse) {
                    // For example, a 10-character ASCII link is written as 12 bytes: one key byte,
                    // one length byte and the ten characters.
                    if (value.link != "") ProtoAdapter.STRING.encodeWithTag(writer, 1 ,value.link)
                    writer.writeBytes(value.unknownFields)
                }

                override fun encode(writer: ReverseProtoWriter, value: CreatePlayInviteLinkResponse) {
                    // The unknown bytes are written first because the reverse writer fills its
                    // buffer from the end, which leaves them after the link in the final bytes.
                    writer.writeBytes(value.unknownFields)
                    if (value.link != "") ProtoAdapter.STRING.encodeWithTag(writer, 1 ,value.link)
                }

                // This counts only what both encode methods write, skipping an empty link the same way.
                override fun encodedSize(value: CreatePlayInviteLinkResponse): Int {
                    var size = value.unknownFields.size
                    if (value.link != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,value.link)
                    return size
                }

                // The link is kept as is, so redaction here only strips unknownFields.
                override fun redact(value: CreatePlayInviteLinkResponse): CreatePlayInviteLinkResponse = CreatePlayInviteLinkResponse(
                  link = value.link,
                  unknownFields = ByteString.EMPTY
                )
            }
    }
}
