/*
 * A Wire proto3 message that keeps only unknown-field bytes. Decode gathers every tag through
 * readUnknownField. Size, forward and reverse encode, equality and the hash all use just those
 * bytes.
 */
package app.common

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
class Pagination(
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<Pagination, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError()

    /**
     * Compares the raw byte strings, so the same fields written in a different tag order compare
     * unequal.
     */
    override fun equals(other: Any?) = other is Pagination && unknownFields == other.unknownFields

    override fun hashCode(): Int = unknownFields.hashCode()

    override fun toString() = "Pagination{}"

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<Pagination> = object : ProtoAdapter<Pagination>(
            FieldEncoding.LENGTH_DELIMITED, Pagination::class, null, Syntax.PROTO_3, null
        ) {
            // The size is the byte count of the kept fields, which matches what either encode
            // writes.
            override fun encodedSize(value: Pagination): Int = value.unknownFields.size

            override fun encode(writer: ProtoWriter, value: Pagination) = writer.writeBytes(value.unknownFields)

            override fun encode(writer: ReverseProtoWriter, value: Pagination) = writer.writeBytes(value.unknownFields)

            override fun decode(reader: ProtoReader) = Pagination(reader.forEachTag(reader::readUnknownField))

            // Redaction leaves no bytes.
            override fun redact(value: Pagination) = Pagination()
        }
    }
}
