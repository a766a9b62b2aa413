/*
 * Defines a proto3 request message with an optional nested DeeplinkCommon at tag 1 and a string id
 * at tag 2, plus the Wire adapter that turns it into bytes and back. Size calculation and both
 * encode paths skip a null linkData and an empty id. Those defaults therefore never reach the
 * wire, and decode restores them when the tags are absent. Unrecognised tags read by decode are
 * kept in unknownFields, re-emitted after the known fields on forward encode, and compared in
 * equals and hashCode.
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

class CreateCydaRioFriendInviteLinkRequest(
    val linkData: DeeplinkCommon? = null,
    val id: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : Message<CreateCydaRioFriendInviteLinkRequest, Nothing>(ADAPTER, unknownFields) {
    /**
     * The builder type is Nothing, so this always throws AssertionError; changed copies are built
     * through the constructor.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CreateCydaRioFriendInviteLinkRequest) return false
        // Checks run from identity to type, then unknownFields, then each field in declaration
        // order, and the first mismatch returns false.
        if (unknownFields != other.unknownFields) return false
        if (linkData != other.linkData) return false
        if (id != other.id) return false
        return true
    }

    override fun hashCode(): Int {
        // A cached value of 0 means the hash has not been computed; the computed hash is stored
        // back in super.hashCode, so later calls return it directly.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Fields are folded in declaration order with factor 37, and a null linkData adds 0.
            // For example, a unknownFields hash of 2 with a null linkData gives 2*37 + 0 = 74 before id is
            // folded in.
            result = result * 37 + (linkData?.hashCode() ?: 0)
            result = result * 37 + id.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // linkData appears only when non-null and uses its own toString, while id always appears
        // after sanitize.
        if (linkData != null) result += """link_data=$linkData"""
        result += """id=${sanitize(id)}"""
        return result.joinToString(prefix = "CreateCydaRioFriendInviteLinkRequest{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<CreateCydaRioFriendInviteLinkRequest> = object :
            ProtoAdapter<CreateCydaRioFriendInviteLinkRequest>(
                FieldEncoding.LENGTH_DELIMITED, 
                CreateCydaRioFriendInviteLinkRequest::class, 
                null, Syntax.PROTO_3,
                null
            ) {
            override fun encodedSize(`value`: CreateCydaRioFriendInviteLinkRequest): Int {
                var size = value.unknownFields.size
                // encodedSizeWithTag counts the tag and length prefix of the nested message, so a
                // present DeeplinkCommon that encodes to 0 bytes still adds 2: one tag byte and
                // one length byte.
                if (value.linkData != null) size += DeeplinkCommon.ADAPTER.encodedSizeWithTag(1, value.linkData!!)
                if (value.id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.id)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: CreateCydaRioFriendInviteLinkRequest) {
                if (value.linkData != null) DeeplinkCommon.ADAPTER.encodeWithTag(writer, 1, value.linkData!!)
                if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.id)
                writer.writeBytes(value.unknownFields)
            }

            // This writes the unknownFields bytes first and then the fields from tag 2 down to tag 1, the
            // reverse of the forward encode. A new field must be placed so that this mirror still holds.
            override fun encode(writer: ReverseProtoWriter, `value`: CreateCydaRioFriendInviteLinkRequest) {
                writer.writeBytes(value.unknownFields)
                if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.id)
                if (value.linkData != null) DeeplinkCommon.ADAPTER.encodeWithTag(writer, 1, value.linkData!!)
            }

            override fun decode(reader: ProtoReader): CreateCydaRioFriendInviteLinkRequest {
                var linkData: DeeplinkCommon? = null
                var id: String = ""
                val unknownFields = reader.beginMessage()
                while (true) {
                    // nextTag returns -1 at the end of this message, and the last value seen for
                    // tag 1 or tag 2 is the one kept.
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        1 -> linkData = DeeplinkCommon.ADAPTER.decode(reader)
                        2 -> id = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return CreateCydaRioFriendInviteLinkRequest(
                    linkData = linkData,
                    id = id,
                    unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
                )
            }

            // Redaction runs linkData through DeeplinkCommon's redact, copies id unchanged, and
            // clears unknownFields.
            override fun redact(value: CreateCydaRioFriendInviteLinkRequest): CreateCydaRioFriendInviteLinkRequest = CreateCydaRioFriendInviteLinkRequest(
              linkData = value.linkData?.let(DeeplinkCommon.ADAPTER::redact),
              id = value.id,
              unknownFields = ByteString.EMPTY
            )
        }
    }
}
