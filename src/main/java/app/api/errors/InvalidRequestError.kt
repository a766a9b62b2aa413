/*
 * Defines an empty proto3 error message whose whole content is the unknown-field bytes kept from
 * decoding. The adapter buffers each tag it reads and writes the same bytes back when encoding, so
 * unrecognised data survives a pass-through. Equality, hashing and redaction all depend only on
 * those bytes. newBuilder throws, so the constructor and decode are the only ways to create an
 * instance.
 */
package app.api.errors

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

/**
 * Error returned when the request is invalid.
 */
class InvalidRequestError(
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<InvalidRequestError, Nothing>(ADAPTER, unknownFields) {
    // This message has no builder.
    override fun newBuilder(): Nothing = throw UnsupportedOperationException()

    /**
     * Instances match when their unknown bytes match; a value decoded from an empty payload
     * therefore equals InvalidRequestError().
     */
    override fun equals(other: Any?): Boolean = when {
        other === this -> true
        other !is InvalidRequestError -> false
        unknownFields != other.unknownFields -> false
        else -> true
    }

    /**
     * Consistent with equals because both use only unknownFields.
     */
    override fun hashCode(): Int = unknownFields.hashCode()

    override fun toString(): String = "InvalidRequestError{}"

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<InvalidRequestError> = object : ProtoAdapter<InvalidRequestError>(
            FieldEncoding.LENGTH_DELIMITED,
            InvalidRequestError::class,
            null,
            Syntax.PROTO_3,
            null,
            null
        ) {
            // No declared fields exist, so the encoded length equals the retained bytes, and is 0
            // for a default instance.
            override fun encodedSize(`value`: InvalidRequestError): Int {
                return value.unknownFields.size
            }

            override fun encode(writer: ProtoWriter, `value`: InvalidRequestError) {
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, `value`: InvalidRequestError) {
                writer.writeBytes(value.unknownFields)
            }

            // The loop stops when nextTag returns -1. Every other tag, whatever its number, is
            // stored by readUnknownField and becomes the new instance's unknownFields.
            override fun decode(reader: ProtoReader): InvalidRequestError {
                val token = reader.beginMessage()
                var tag: Int
                    do {
                        tag = reader.nextTag()
                    } while (when (tag) {
                            -1 -> false
                            else -> {
                                reader.readUnknownField(tag)
                                true
                            }
                        })

                val unknownFields1 = reader.endMessageAndGetUnknownFields(token)
                val result = InvalidRequestError(
                    unknownFields1
                )
                return result
            }

            // Clears the unknown bytes, which are the message's only content.
            override fun redact(`value`: InvalidRequestError): InvalidRequestError {
                val result = InvalidRequestError(
                    unknownFields = ByteString.EMPTY
                )
                return result
            }
        }
    }
}
