/*
 * Defines an empty proto3 error message whose only state is the unknown-field bytes it carries
 * through a decode and encode round trip. The adapter puts every incoming tag into the
 * unknown-field buffer and writes those bytes back unchanged. Equality and hashing look only at
 * those bytes. No builder exists, so instances come only from the constructor or from decode.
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
 * Error returned when the game is invalid.
 */
class InvalidGameError(
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<InvalidGameError, Nothing>(ADAPTER, unknownFields) {
    // This message has no builder.
    override fun newBuilder(): Nothing = throw UnsupportedOperationException()

    /**
     * Two instances are equal exactly when their retained unknown bytes match, so any two
     * default-constructed errors compare equal.
     */
    override fun equals(other: Any?): Boolean = when {
        other === this -> true
        other !is InvalidGameError -> false
        unknownFields != other.unknownFields -> false
        else -> true
    }

    override fun hashCode(): Int = unknownFields.hashCode()

    /**
     * The retained unknown bytes are left out, so instances that are unequal can still print the
     * same text.
     */
    override fun toString(): String = "InvalidGameError{}"

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<InvalidGameError> = object : ProtoAdapter<InvalidGameError>(
            FieldEncoding.LENGTH_DELIMITED,
            InvalidGameError::class,
            null,
            Syntax.PROTO_3,
            null,
            null
        ) {
            // The message declares no fields, so its size is just the retained bytes; a default
            // instance encodes to zero bytes.
            override fun encodedSize(`value`: InvalidGameError): Int {
                return value.unknownFields.size
            }

            override fun encode(writer: ProtoWriter, `value`: InvalidGameError) {
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, `value`: InvalidGameError) {
                writer.writeBytes(value.unknownFields)
            }

            // Reads tags until nextTag returns -1 at the end of the message. Every tag is unknown
            // here, so each one is buffered by readUnknownField, and endMessageAndGetUnknownFields
            // returns the whole buffer.
            override fun decode(reader: ProtoReader): InvalidGameError {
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
                val result = InvalidGameError(
                    unknownFields1
                )
                return result
            }

            // Drops the unknown bytes, so every redacted instance is identical to a default one.
            override fun redact(`value`: InvalidGameError): InvalidGameError {
                val result = InvalidGameError(
                    unknownFields = ByteString.EMPTY
                )
                return result
            }
        }
    }
}
