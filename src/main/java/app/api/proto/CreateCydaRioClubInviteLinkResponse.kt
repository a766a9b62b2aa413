/*
 * Defines a proto3 response message that carries one string, link, under tag 1, together with the
 * Wire adapter that sizes, writes, reads and redacts it. The Message superclass receives the
 * companion ADAPTER, so serialising an instance goes through encodedSize and the encode methods,
 * and parsing goes through decode. Tags other than 1 survive a decode and re-encode in
 * unknownFields, which also count toward equality and the hash.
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

class CreateCydaRioClubInviteLinkResponse(
    val link: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<CreateCydaRioClubInviteLinkResponse, Nothing>(ADAPTER, unknownFields) {
    /**
     * With Nothing as the builder type there is no builder, and calling this throws
     * AssertionError.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CreateCydaRioClubInviteLinkResponse) return false
        // unknownFields is compared before link, so two responses with the same link but different
        // retained unknown bytes are unequal.
        if (unknownFields != other.unknownFields) return false
        if (link != other.link) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in super.hashCode and computed only while that value is 0. For
        // example, an unknownFields hash of 0 and an empty link (string hash 0) give 0, so that
        // message recomputes on every call.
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
        // link is always listed, even when empty, after passing through sanitize.
        result += """link=${sanitize(link)}"""
        return result.joinToString(prefix = "CreateCydaRioClubInviteLinkResponse{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<CreateCydaRioClubInviteLinkResponse> = object :
            ProtoAdapter<CreateCydaRioClubInviteLinkResponse>(
                FieldEncoding.LENGTH_DELIMITED, 
                CreateCydaRioClubInviteLinkResponse::class, 
                null, Syntax.PROTO_3,
                null
            ) {
            // The size counts the bytes from unknownFields plus the link field. The link is counted only
            // when non-empty, matching what both encode methods write.
            override fun encodedSize(`value`: CreateCydaRioClubInviteLinkResponse): Int {
                var size = value.unknownFields.size
                if (value.link != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.link)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: CreateCydaRioClubInviteLinkResponse) {
                if (value.link != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.link)
                writer.writeBytes(value.unknownFields)
            }

            // This writes in the opposite order to f, with the unknownFields bytes first and the field
            // after. Both writers must be changed together when a field is added.
            override fun encode(writer: ReverseProtoWriter, `value`: CreateCydaRioClubInviteLinkResponse) {
                writer.writeBytes(value.unknownFields)
                if (value.link != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.link)
            }

            override fun decode(reader: ProtoReader): CreateCydaRioClubInviteLinkResponse {
                var link: String = ""
                val unknownFields = reader.beginMessage()
                while (true) {
                    // Reading stops at tag -1, a repeated tag 1 overwrites the earlier value, and
                    // every other tag is kept as an unknown field.
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        1 -> link = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return CreateCydaRioClubInviteLinkResponse(
                    link = link,
                    unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
                )
            }

            // Redaction leaves link unchanged and drops unknownFields, so the redacted copy can
            // differ from the original in equals and hashCode.
            override fun redact(value: CreateCydaRioClubInviteLinkResponse): CreateCydaRioClubInviteLinkResponse = CreateCydaRioClubInviteLinkResponse(
              link = value.link,
              unknownFields = ByteString.EMPTY
            )
        }
    }
}
