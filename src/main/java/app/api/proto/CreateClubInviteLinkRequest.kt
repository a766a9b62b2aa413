/*
 * Defines a proto3 message that holds an optional nested DeeplinkCommon under tag 1 and a string
 * club_url under tag 2, along with the Wire adapter that converts it to and from bytes. The
 * companion ADAPTER is passed to the Message superclass, so every encode and decode of an instance
 * goes through it. Because of that, encodedSize, both encode methods and decode must agree on
 * which fields are written and under which tags. Tags that decode does not recognise are kept in
 * unknownFields, written back on encode, and counted in equality and hashing.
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

class CreateClubInviteLinkRequest(
    val linkData: DeeplinkCommon? = null,
    val club_url: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<CreateClubInviteLinkRequest, Nothing>(ADAPTER, unknownFields) {
    /**
     * The builder type is Nothing, so no builder exists and any call throws AssertionError;
     * changed copies are made with the constructor.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    /**
     * Two messages with equal fields are still unequal if their unknownFields results differ.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CreateClubInviteLinkRequest) return false
        if (unknownFields != other.unknownFields) return false
        if (linkData != other.linkData) return false
        if (club_url != other.club_url) return false
        return true
    }

    override fun hashCode(): Int {
        // super.hashCode caches the result, and 0 means it has not been computed yet, so a hash
        // that truly comes out as 0 is recomputed on every call with the same value.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Example: an unknownFields hash of 3 and a null linkData give 3*37 + 0 = 111 before
            // club_url is folded in.
            result = result * 37 + (linkData?.hashCode() ?: 0)
            result = result * 37 + club_url.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // A null linkData is left out of the text, while club_url is always listed, even when
        // empty.
        if (linkData != null) result += """link_data=$linkData"""
        result += """club_url=${sanitize(club_url)}"""
        return result.joinToString(prefix = "CreateClubInviteLinkRequest{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<CreateClubInviteLinkRequest> = object :
            ProtoAdapter<CreateClubInviteLinkRequest>(
                FieldEncoding.LENGTH_DELIMITED, 
                CreateClubInviteLinkRequest::class, 
                null, Syntax.PROTO_3,
                null
            ) {
            override fun encodedSize(`value`: CreateClubInviteLinkRequest): Int {
                var size = value.unknownFields.size
                // linkData is counted only when non-null and club_url only when non-empty, which
                // are the same conditions both encode methods use to write them.
                if (value.linkData != null) size += DeeplinkCommon.ADAPTER.encodedSizeWithTag(1, value.linkData!!)
                if (value.club_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.club_url)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: CreateClubInviteLinkRequest) {
                if (value.linkData != null) DeeplinkCommon.ADAPTER.encodeWithTag(writer, 1, value.linkData!!)
                if (value.club_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.club_url)
                writer.writeBytes(value.unknownFields)
            }

            // The unknownFields bytes come first, then tag 2, then tag 1, the reverse of the forward encode. A new field must
            // keep this mirror.
            override fun encode(writer: ReverseProtoWriter, `value`: CreateClubInviteLinkRequest) {
                writer.writeBytes(value.unknownFields)
                if (value.club_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.club_url)
                if (value.linkData != null) DeeplinkCommon.ADAPTER.encodeWithTag(writer, 1, value.linkData!!)
            }

            override fun decode(reader: ProtoReader): CreateClubInviteLinkRequest {
                var linkData: DeeplinkCommon? = null
                var club_url: String = ""
                val unknownFields = reader.beginMessage()
                while (true) {
                    // Tag -1 ends this message, a repeated tag 1 or 2 overwrites the earlier
                    // value, and any other tag is stored for endMessageAndGetUnknownFields to
                    // return.
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        1 -> linkData = DeeplinkCommon.ADAPTER.decode(reader)
                        2 -> club_url = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return CreateClubInviteLinkRequest(
                    linkData = linkData,
                    club_url = club_url,
                    unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
                )
            }

            // Redaction keeps club_url as it is, passes linkData through DeeplinkCommon's own
            // redact, and drops unknownFields.
            override fun redact(value: CreateClubInviteLinkRequest): CreateClubInviteLinkRequest = CreateClubInviteLinkRequest(
              linkData = value.linkData?.let(DeeplinkCommon.ADAPTER::redact),
              club_url = value.club_url,
              unknownFields = ByteString.EMPTY
            )
        }
    }
}
