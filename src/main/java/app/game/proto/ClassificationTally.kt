/*
 * Keeps a message body as raw bytes: decode gathers every tag through readUnknownField into one
 * ByteString, and both encode paths write that ByteString back as it is, so the encoded size is
 * its length. Equality, hash and redaction all look at those bytes alone.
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

/**
 * No caller reads a field of this message, so it declares none: every field the server sends is
 * kept as an unknown field and written back unchanged.
 */
class ClassificationTally(
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<ClassificationTally, Nothing>(ADAPTER, unknownFields) {
    /**
     * The builder type is Nothing, so this always throws; create instances through the
     * constructor.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    /**
     * Equal only when the retained bytes match exactly, so the same fields arriving in another
     * order compare unequal.
     */
    override fun equals(other: Any?) = other is ClassificationTally && unknownFields == other.unknownFields

    override fun hashCode(): Int = unknownFields.hashCode()

    override fun toString() = "ClassificationTally{}"

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ClassificationTally> = object : ProtoAdapter<ClassificationTally>(
            FieldEncoding.LENGTH_DELIMITED, ClassificationTally::class, null, Syntax.PROTO_3, null
        ) {
            // Must equal the byte count that encode writes, because this size becomes the length
            // prefix when the message is nested.
            override fun encodedSize(value: ClassificationTally): Int = value.unknownFields.size

            override fun encode(writer: ProtoWriter, value: ClassificationTally) = writer.writeBytes(value.unknownFields)

            override fun encode(writer: ReverseProtoWriter, value: ClassificationTally) = writer.writeBytes(value.unknownFields)

            // forEachTag reads to the end of this message and returns the unknown fields gathered
            // by the callback.
            override fun decode(reader: ProtoReader) = ClassificationTally(reader.forEachTag(reader::readUnknownField))

            // Drops the retained bytes, so a redacted copy encodes to zero bytes.
            override fun redact(value: ClassificationTally) = ClassificationTally()
        }
    }
}
