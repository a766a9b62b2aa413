/*
 * Defines a request message with no fields of its own. Decoding keeps every field it meets as raw
 * unknownFields, and both encoders write those bytes back unchanged, so an instance round-trips
 * whatever it was given. An instance with no unknown fields encodes to zero bytes.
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

/**
 * Has no fields of its own. Everything read ends up in unknownFields, so equality and hash depend
 * on unknownFields alone.
 */
class GetAnimationFileRequest(
    unknownFields: ByteString = ByteString.EMPTY
) : Message<GetAnimationFileRequest, Nothing>(ADAPTER, unknownFields) {
    /**
     * The builder type is Nothing, so any call throws AssertionError.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetAnimationFileRequest) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }

    /**
     * Unlike the other messages, this hash is not cached and is recomputed from unknownFields on
     * each call.
     */
    override fun hashCode(): Int = unknownFields.hashCode()

    override fun toString(): String {
        val fieldValues = mutableListOf<String>()
        // The list is always empty, so the result is always GetAnimationFileRequest{}, even when
        // unknownFields holds data.
        return fieldValues.joinToString(separator = ", ", prefix = "GetAnimationFileRequest{", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GetAnimationFileRequest> = object : ProtoAdapter<GetAnimationFileRequest>(
            FieldEncoding.LENGTH_DELIMITED, 
            GetAnimationFileRequest::class, 
            null, Syntax.PROTO_3, 
            null
        ) {
            override fun decode(reader: ProtoReader): GetAnimationFileRequest {
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    if (tag == -1) break
                    // No tag is known to this message, so every tag goes to reader.readUnknownField.
                    when (tag) {
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GetAnimationFileRequest(
                    unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }

            override fun encode(writer: ProtoWriter, value: GetAnimationFileRequest) {
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: GetAnimationFileRequest) {
                writer.writeBytes(value.unknownFields)
            }

            // The size is simply the byte length of unknownFields, which is exactly what both
            // encoders write.
            override fun encodedSize(value: GetAnimationFileRequest): Int {
                var size = value.unknownFields.size
                return size
            }

            // The result carries no data, encodes to zero bytes and equals
            // GetAnimationFileRequest().
            override fun redact(value: GetAnimationFileRequest): GetAnimationFileRequest = GetAnimationFileRequest(
              unknownFields = ByteString.EMPTY
            )
        }
    }
}
