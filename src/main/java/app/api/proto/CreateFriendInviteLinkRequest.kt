/*
 * Models a request made of an optional DeeplinkCommon and an invite hash string, with a nested
 * proto3 adapter that converts it to and from bytes. ADAPTER lives in the companion and is passed
 * to Message. It delegates linkData to DeeplinkCommon.ADAPTER for sizing, encoding, decoding and
 * redaction. On decode, absent fields fall back to null and an empty string, so the encoders can
 * leave those values out. Unrecognized tags are kept as unknownFields and written again on encode.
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

class CreateFriendInviteLinkRequest(
    val linkData: DeeplinkCommon?,
    val inviteHash: String,
    unknownFields: ByteString
) : Message<CreateFriendInviteLinkRequest, Nothing>(ADAPTER, unknownFields) {
    /**
     * The builder type is Nothing, so this throws AssertionError whenever it is called.
     */
    override fun newBuilder(): Nothing = throw AssertionError()


    /**
     * Gives null linkData, an empty inviteHash and no unknown fields, matching a decode of zero
     * bytes.
     */
    constructor() : this(null, "", ByteString.EMPTY)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CreateFriendInviteLinkRequest) return false
        if (unknownFields != other.unknownFields) return false
        // Kotlin's != on nullable values is null-aware, so two null linkData values count as
        // equal, and a non-null comparison goes to DeeplinkCommon's equals.
        if (linkData != other.linkData) return false
        if (inviteHash != other.inviteHash) return false
        return true
    }

    override fun hashCode(): Int {
        // e caches the hash code; 0 means it has not been computed yet
        var result = super.hashCode
        if (result != 0) return result
        result = unknownFields.hashCode()
        // A null linkData contributes 0 here, since Kotlin's hashCode on a null reference returns
        // 0.
        result = result * 37 + linkData.hashCode()
        result = result * 37 + inviteHash.hashCode()
        super.hashCode = result
        return result
    }

    override fun toString(): String {
        return mutableListOf<String>()
            .apply {
                if (linkData != null) add("link_data=$linkData")
                // inviteHash goes through sanitize and is printed even when empty; linkData
                // appears only if it is set.
                add("invite_hash=${sanitize(inviteHash)}")
            }
            .joinToString(
                prefix = "CreateFriendInviteLinkRequest{", separator = ", ", postfix = "}"
            )
    }

    class CreateFriendInviteLinkRequestAdapter :
        ProtoAdapter<CreateFriendInviteLinkRequest>(
            FieldEncoding.LENGTH_DELIMITED,
            CreateFriendInviteLinkRequest::class,
            null, Syntax.PROTO_3, null
        ) {
        override fun encodedSize(value: CreateFriendInviteLinkRequest): Int {
            var size = value.unknownFields.size
            // A null linkData and an empty inviteHash are not counted. both encode methods skip the same
            // values, and d restores null and "" when the fields are absent. Keep the three
            // conditions identical.
            if (value.linkData != null) size += DeeplinkCommon.ADAPTER.encodedSizeWithTag(1, value.linkData)
            // Example: an 8-character ASCII hash adds 1 tag byte for field 2, 1 length byte and 8
            // content bytes, 10 in total.
            if (value.inviteHash != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.inviteHash)
            return size
        }

        override fun encode(writer: ProtoWriter, value: CreateFriendInviteLinkRequest) {
            // The forward order is field 1, then field 2, then the unknown bytes.
            if (value.linkData != null) DeeplinkCommon.ADAPTER.encodeWithTag(writer, 1, value.linkData)
            if (value.inviteHash != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.inviteHash)
            writer.writeBytes(value.unknownFields)
        }

        override fun encode(writer: ReverseProtoWriter, value: CreateFriendInviteLinkRequest) {
            writer.writeBytes(value.unknownFields)
            // Fields are written highest number first, after unknownFields. This reverses f's order and must
            // stay its mirror when fields are added.
            if (value.inviteHash != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.inviteHash)
            if (value.linkData != null) DeeplinkCommon.ADAPTER.encodeWithTag(writer, 1, value.linkData)
        }

        override fun decode(reader: ProtoReader): CreateFriendInviteLinkRequest {
            var linkData: DeeplinkCommon? = null
            var inviteHash = ""
            val token = reader.beginMessage()
            while (true) {
                when (val tag = reader.nextTag()) {
                    // If field 1 appears twice, the later linkData replaces the earlier one
                    // instead of merging with it.
                    1 -> linkData = DeeplinkCommon.ADAPTER.decode(reader)
                    2 -> inviteHash = ProtoAdapter.STRING.decode(reader)
                    -1 -> break
                    else -> reader.readUnknownField(tag)
                }
            }
            // The token pairs this call with beginMessage, and the call returns the unknown bytes
            // gathered by readUnknownField.
            return CreateFriendInviteLinkRequest(linkData, inviteHash, reader.endMessageAndGetUnknownFields(token))
        }

        /**
         * The nested linkData is redacted by its own adapter, inviteHash is copied and
         * unknownFields is emptied.
         */
        override fun redact(value: CreateFriendInviteLinkRequest): CreateFriendInviteLinkRequest = CreateFriendInviteLinkRequest(
          linkData = value.linkData?.let(DeeplinkCommon.ADAPTER::redact),
          inviteHash = value.inviteHash,
          unknownFields = ByteString.EMPTY
        )
    }

    companion object {
        @JvmField
        val ADAPTER = CreateFriendInviteLinkRequestAdapter()
    }
}
