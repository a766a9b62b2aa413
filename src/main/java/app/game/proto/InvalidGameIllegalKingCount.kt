/*
 * Marks a game rejected for its king count, as a protobuf message with no fields of its own. Its
 * whole content is therefore the unknownFields bytes, which the companion ADAPTER passes through
 * unchanged on encode and decode.
 */
package app.game.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

public class InvalidGameIllegalKingCount(
    unknownFields: ByteString = ByteString.EMPTY
) : Message<InvalidGameIllegalKingCount, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing =
            throw UnsupportedOperationException("Builders are deprecated and only available in wire-java-compat.")

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is InvalidGameIllegalKingCount) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }

    /**
     * Depends only on unknownFields, so any two instances built without extra bytes are equal and
     * hash alike.
     */
    public override fun hashCode(): Int = unknownFields.hashCode()

    public override fun toString(): String = "InvalidGameIllegalKingCount{}"

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<InvalidGameIllegalKingCount> = object :
                ProtoAdapter<InvalidGameIllegalKingCount>(
            FieldEncoding.LENGTH_DELIMITED, 
            InvalidGameIllegalKingCount::class, 
            null, 
            Syntax.PROTO_3, 
            null, 
            null
        ) {
            // Equals the unknown byte count, so a plain instance sizes to 0. Nested in
            // InvalidGame, its presence still shows up as a tag followed by a zero length.
            override fun encodedSize(value: InvalidGameIllegalKingCount): Int {
                var size = value.unknownFields.size
                return size
            }

            override fun encode(writer: ProtoWriter, value: InvalidGameIllegalKingCount) {
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: InvalidGameIllegalKingCount) {
                writer.writeBytes(value.unknownFields)
            }

            // Treats every tag read as unknown and keeps it, so any tags the input carries survive
            // a decode and re-encode.
            override fun decode(reader: ProtoReader): InvalidGameIllegalKingCount {
                val unknownFields = reader.forEachTag(reader::readUnknownField)
                return InvalidGameIllegalKingCount(
                    unknownFields = unknownFields
                )
            }

            // Drops the unknown bytes, so the redacted copy always encodes to zero bytes.
            override fun redact(value: InvalidGameIllegalKingCount): InvalidGameIllegalKingCount =
                    InvalidGameIllegalKingCount(
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
