/*
 * A Wire proto3 message that holds nothing but its unknown-field bytes. Decode collects each tag
 * through readUnknownField. The size, both encodes, equality and the hash work on that byte string
 * alone.
 */
package app.cee

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

/**
 * No caller reads a field of this message, so it declares none: every field the server sends is
 * kept as an unknown field and written back unchanged.
 */
class CeeVersion(
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<CeeVersion, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?) = other is CeeVersion && unknownFields == other.unknownFields

    override fun hashCode(): Int = unknownFields.hashCode()

    /**
     * Returns a constant string, so toString reveals nothing of the bytes.
     */
    override fun toString() = "CeeVersion{}"

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<CeeVersion> = object : ProtoAdapter<CeeVersion>(
            FieldEncoding.LENGTH_DELIMITED, CeeVersion::class, null, Syntax.PROTO_3, null
        ) {
            override fun encodedSize(value: CeeVersion): Int = value.unknownFields.size

            // Writes the kept bytes as they are. The reverse encoder below does the same, because
            // a single block has no order to reverse.
            override fun encode(writer: ProtoWriter, value: CeeVersion) = writer.writeBytes(value.unknownFields)

            override fun encode(writer: ReverseProtoWriter, value: CeeVersion) = writer.writeBytes(value.unknownFields)

            override fun decode(reader: ProtoReader) = CeeVersion(reader.forEachTag(reader::readUnknownField))

            // Redaction returns an instance that holds no bytes.
            override fun redact(value: CeeVersion) = CeeVersion()
        }
    }
}
