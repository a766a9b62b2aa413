/*
 * Defines a proto3 message with no fields of its own: whatever tags arrive are kept as unknown
 * bytes, written back verbatim on encode, and are the only thing equality and hash look at.
 */
package app.game.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import okio.ByteString

class UnanalyzableGameImpractical(
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<UnanalyzableGameImpractical, Nothing>(ADAPTER, unknownFields) {
    // Messages are immutable and have no builder.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

    /**
     * Two instances are equal exactly when their unknown bytes match, so any two decoded from
     * input without fields are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is UnanalyzableGameImpractical) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }

    override fun hashCode(): Int = unknownFields.hashCode()

    override fun toString(): String = "UnanalyzableGameImpractical{}"

    companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<UnanalyzableGameImpractical> = object : ProtoAdapter<UnanalyzableGameImpractical>(
            FieldEncoding.LENGTH_DELIMITED,
            UnanalyzableGameImpractical::class,
            null,
            PROTO_3,
            null
        ) {
            // The size is just the carried bytes, since there are no fields to add.
            override fun encodedSize(`value`: UnanalyzableGameImpractical): Int {
                var size = value.unknownFields.size
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: UnanalyzableGameImpractical) {
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, `value`: UnanalyzableGameImpractical) {
                // One block of bytes, so writing it from the end gives the same output as the
                // forward encode.
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): UnanalyzableGameImpractical {
                // The method reference hands every tag to readUnknownField, so every field read is
                // kept and the returned ByteString holds them all.
                val unknownFields = reader.forEachTag(reader::readUnknownField)
                return UnanalyzableGameImpractical(
                    unknownFields = unknownFields
                )
            }

            // Redaction keeps nothing: the copy has no unknown bytes.
            override fun redact(`value`: UnanalyzableGameImpractical): UnanalyzableGameImpractical =
                UnanalyzableGameImpractical(
                    unknownFields = ByteString.EMPTY
                )
        }
    }
}
