/*
 * Represents a general error as a protobuf message with no declared fields, so the only content it
 * carries is unknown bytes. decode keeps every tag as unknown and both encode overloads write
 * those bytes back verbatim. encodedSize is just their length, so a default instance encodes to
 * zero bytes. GameReviewFailure holds one at tag 4.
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

class GeneralError(
    unknownFields: ByteString,
) : Message<GeneralError, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError()

    constructor() : this(
        unknownFields = ByteString.EMPTY
    )

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GeneralError) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }

    /**
     * Equality and the hash depend only on unknownFields, so every instance decoded from an empty
     * payload equals GeneralError().
     */
    override fun hashCode(): Int = unknownFields.hashCode()

    override fun toString(): String = "GeneralError{}"

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GeneralError> = object : ProtoAdapter<GeneralError>(
            FieldEncoding.LENGTH_DELIMITED, 
            GeneralError::class, 
            null, Syntax.PROTO_3,
            null
        ) {
            override fun encodedSize(`value`: GeneralError): Int {
                var size = value.unknownFields.size
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: GeneralError) {
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, `value`: GeneralError) {
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): GeneralError {
                // Each tag is passed to readUnknownField, and none is interpreted.
                val unknownFields = reader.forEachTag(reader::readUnknownField)
                return GeneralError(
                    unknownFields = unknownFields
                )
            }

            // Redaction clears the only content, so the result always equals GeneralError().
            override fun redact(value: GeneralError): GeneralError = GeneralError(
              unknownFields = ByteString.EMPTY
            )
        }
    }
}
