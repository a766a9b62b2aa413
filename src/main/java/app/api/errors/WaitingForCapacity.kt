/*
 * A Wire proto3 message with no declared fields, whose entire state is its unknown-field bytes.
 * Decode gathers every tag through readUnknownField. Size, both encodes, equality and the hash all
 * read only those bytes.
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
 * No caller reads a field of this message, so it declares none: every field the server sends is
 * kept as an unknown field and written back unchanged.
 */
class WaitingForCapacity(
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<WaitingForCapacity, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?) = other is WaitingForCapacity && unknownFields == other.unknownFields

    override fun hashCode(): Int = unknownFields.hashCode()

    /**
     * The output never includes the bytes, whatever the server sent.
     */
    override fun toString() = "WaitingForCapacity{}"

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<WaitingForCapacity> = object : ProtoAdapter<WaitingForCapacity>(
            FieldEncoding.LENGTH_DELIMITED, WaitingForCapacity::class, null, Syntax.PROTO_3, null
        ) {
            override fun encodedSize(value: WaitingForCapacity): Int = value.unknownFields.size

            // With one block of bytes there is no field order, so the forward and reverse writers
            // write the same thing.
            override fun encode(writer: ProtoWriter, value: WaitingForCapacity) = writer.writeBytes(value.unknownFields)

            override fun encode(writer: ReverseProtoWriter, value: WaitingForCapacity) = writer.writeBytes(value.unknownFields)

            override fun decode(reader: ProtoReader) = WaitingForCapacity(reader.forEachTag(reader::readUnknownField))

            // Redaction discards all bytes and returns the same value as the no-argument
            // constructor.
            override fun redact(value: WaitingForCapacity) = WaitingForCapacity()
        }
    }
}
