/*
 * Defines a protobuf message with no declared fields, serialized through the Wire ADAPTER in its
 * companion. Decoding moves every tag into the unknown-field buffer, and both encode paths write
 * those bytes back unchanged, so a payload from a newer schema survives a round trip. Build
 * instances only through the constructor, because newBuilder throws.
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

class GetMyAvatarRequest(
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetMyAvatarRequest, Nothing>(ADAPTER, unknownFields) {
    /**
     * The Nothing builder type means no builder exists, so any caller of newBuilder gets an
     * AssertionError and must use the constructor.
     */
    override fun newBuilder(): Nothing = throw AssertionError()


    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetMyAvatarRequest) return false
        // The preserved bytes are the only state, so requests decoded from different payloads
        // compare unequal.
        if (unknownFields != other.unknownFields) return false
        return true
    }

    override fun hashCode(): Int {
        // Nothing is cached here, so the hash is recomputed from the bytes on every call.
        return unknownFields.hashCode()
    }

    override fun toString(): String {
        return "GetMyAvatarRequest{}"
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GetMyAvatarRequest> = object : ProtoAdapter<GetMyAvatarRequest>(
            FieldEncoding.LENGTH_DELIMITED,
            GetMyAvatarRequest::class,
            null, Syntax.PROTO_3,
            null,
          ) {
            override fun decode(reader: ProtoReader): GetMyAvatarRequest {
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    // nextTag returns -1 at the end of the message, and every other tag is
                    // buffered as unknown.
                    if (tag == -1) break
                    reader.readUnknownField(tag)
                }
                return GetMyAvatarRequest(reader.endMessageAndGetUnknownFields(token))
            }

            override fun encode(writer: ProtoWriter, value: GetMyAvatarRequest) {
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: GetMyAvatarRequest) {
                writer.writeBytes(value.unknownFields)
            }

            override fun encodedSize(value: GetMyAvatarRequest): Int {
                var size = 0
                // With no known fields, the size is only the preserved bytes, which is 0 for a
                // request built with defaults.
                size += value.unknownFields.size
                return size
            }

            // Redaction drops the preserved bytes and leaves an empty message.
            override fun redact(value: GetMyAvatarRequest): GetMyAvatarRequest = GetMyAvatarRequest(
              unknownFields = ByteString.EMPTY
            )
        }
    }
}
