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

class CreateClubInviteLinkResponse(
    val link: String,
    unknownFields: ByteString
) : Message<CreateClubInviteLinkResponse, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError()


    constructor():this("", ByteString.EMPTY)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CreateClubInviteLinkResponse) return false
        // unknownFields must match too, not just link.
        if (unknownFields != other.unknownFields) return false
        if (link != other.link) return false
        return true
    }

    override fun hashCode(): Int {
        // e caches the hash code; 0 means it has not been computed yet
        var result = super.hashCode
        if (result != 0) return result
        result = unknownFields.hashCode()
        // Example: unknownFields.hashCode() 1 and link.hashCode() 2 give 1 * 37 + 2 = 39. A result of 0 is
        // never cached, so it is recomputed on each call.
        result = result * 37 + link.hashCode()
        super.hashCode = result
        return result
    }

    override fun toString(): String {
        return mutableListOf<String>()
            .apply {
                add("link=${sanitize(link)}")
            }
            .joinToString(
                prefix = "CreateClubInviteLinkResponse{", separator = ", ", postfix = "}"
            )
    }

    class CreateClubInviteLinkResponseAdapter :
        ProtoAdapter<CreateClubInviteLinkResponse>(
            FieldEncoding.LENGTH_DELIMITED,
            CreateClubInviteLinkResponse::class,
            null, Syntax.PROTO_3, null
        ) {
        override fun encodedSize(value: CreateClubInviteLinkResponse): Int {
            var size = value.unknownFields.size
            // An empty link is neither counted nor written. d defaults it to "", so it still
            // round-trips. encodedSize and both encode methods must share this check or the size disagrees with the bytes.
            if (value.link != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.link)
            return size
        }

        override fun encode(writer: ProtoWriter, value: CreateClubInviteLinkResponse) {
            if (value.link != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.link)
            writer.writeBytes(value.unknownFields)
        }

        override fun encode(writer: ReverseProtoWriter, value: CreateClubInviteLinkResponse) {
            writer.writeBytes(value.unknownFields)
            if (value.link != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.link)
        }

        override fun decode(reader: ProtoReader): CreateClubInviteLinkResponse {
            var link = ""
            val token = reader.beginMessage()
            while (true) {
                when (val tag = reader.nextTag()) {
                    // A repeated field 1 overwrites the earlier value, so the last one wins.
                    1 -> link = ProtoAdapter.STRING.decode(reader)
                    -1 -> break
                    else -> reader.readUnknownField(tag)
                }
            }
            return CreateClubInviteLinkResponse(link, reader.endMessageAndGetUnknownFields(token))
        }

        override fun redact(value: CreateClubInviteLinkResponse): CreateClubInviteLinkResponse = CreateClubInviteLinkResponse(
          link = value.link,
          unknownFields = ByteString.EMPTY
        )
    }

    companion object {
        @JvmField
        val ADAPTER = CreateClubInviteLinkResponseAdapter()
    }
}
