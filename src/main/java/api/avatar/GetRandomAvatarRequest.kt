/*
 * Defines a protobuf message with no fields of its own, sent through the Wire ADAPTER below. The
 * decoder buffers every incoming tag as unknown bytes, and the encoders replay those bytes
 * verbatim, so nothing from a newer sender is lost on a round trip. newBuilder always throws, so
 * the constructor is the only way to create one.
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

class GetRandomAvatarRequest(
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetRandomAvatarRequest, Nothing>(ADAPTER, unknownFields) {
    /**
     * With the Nothing builder type there is nothing to return, so this call throws.
     */
    override fun newBuilder(): Nothing = throw AssertionError()


    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetRandomAvatarRequest) return false
        // Only the buffered unknown bytes distinguish two instances.
        if (unknownFields != other.unknownFields) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is derived from the unknown bytes on each call and is not cached.
        return unknownFields.hashCode()
    }

    override fun toString(): String {
        return "GetRandomAvatarRequest{}"
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GetRandomAvatarRequest> = object : ProtoAdapter<GetRandomAvatarRequest>(
            FieldEncoding.LENGTH_DELIMITED,
            GetRandomAvatarRequest::class,
            null, Syntax.PROTO_3,
            null,
          ) {
            override fun decode(reader: ProtoReader): GetRandomAvatarRequest {
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    // A -1 tag ends the loop, and every other tag is skipped into the unknown
                    // buffer.
                    if (tag == -1) break
                    reader.readUnknownField(tag)
                }
                return GetRandomAvatarRequest(reader.endMessageAndGetUnknownFields(token))
            }

            override fun encode(writer: ProtoWriter, value: GetRandomAvatarRequest) {
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: GetRandomAvatarRequest) {
                // With no fields to order, the reverse writer emits the same bytes as the forward
                // one.
                writer.writeBytes(value.unknownFields)
            }

            override fun encodedSize(value: GetRandomAvatarRequest): Int {
                var size = 0
                size += value.unknownFields.size
                return size
            }

            // Redaction removes the buffered bytes, so the result equals a freshly built request.
            override fun redact(value: GetRandomAvatarRequest): GetRandomAvatarRequest = GetRandomAvatarRequest(
              unknownFields = ByteString.EMPTY
            )
        }
    }
}
