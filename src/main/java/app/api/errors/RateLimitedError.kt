/*
 * Defines an empty proto3 error message that keeps only the unknown-field bytes seen while
 * decoding. Decoding sends each tag into the unknown buffer, and encoding writes that buffer back
 * unchanged. This lets fields the code does not declare pass through. The class has no builder,
 * and equals, hashCode and redact all depend on those bytes alone.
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
 * Error returned when too many requests are made.
 */
class RateLimitedError(
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<RateLimitedError, Nothing>(ADAPTER, unknownFields) {
    // This message has no builder.
    override fun newBuilder(): Nothing = throw UnsupportedOperationException()

    /**
     * Equal only when the retained unknown bytes are identical; default instances are all equal to
     * one another.
     */
    override fun equals(other: Any?): Boolean = when {
        other === this -> true
        other !is RateLimitedError -> false
        unknownFields != other.unknownFields -> false
        else -> true
    }

    override fun hashCode(): Int = unknownFields.hashCode()

    /**
     * Prints a fixed string and never shows the retained unknown bytes.
     */
    override fun toString(): String = "RateLimitedError{}"

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<RateLimitedError> = object : ProtoAdapter<RateLimitedError>(
            FieldEncoding.LENGTH_DELIMITED,
            RateLimitedError::class,
            null,
            Syntax.PROTO_3,
            null,
            null
        ) {
            // With no declared fields, the size is the unknown byte count; 0 for
            // RateLimitedError().
            override fun encodedSize(`value`: RateLimitedError): Int {
                return value.unknownFields.size
            }

            override fun encode(writer: ProtoWriter, `value`: RateLimitedError) {
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, `value`: RateLimitedError) {
                writer.writeBytes(value.unknownFields)
            }

            // Every tag before the -1 end marker is unknown to this message. Each one is consumed
            // by readUnknownField so the reader advances, and all of them come back together from
            // endMessageAndGetUnknownFields.
            override fun decode(reader: ProtoReader): RateLimitedError {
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
                val result = RateLimitedError(
                    unknownFields1
                )
                return result
            }

            // Returns an instance without unknown bytes, which is equal to a default instance.
            override fun redact(`value`: RateLimitedError): RateLimitedError {
                val result = RateLimitedError(
                    unknownFields = ByteString.EMPTY
                )
                return result
            }
        }
    }
}
