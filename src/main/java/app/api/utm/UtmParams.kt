/*
 * A Wire proto3 message with no declared fields. Decode routes each tag to readUnknownField, and
 * the resulting bytes are all it holds, so equality, hash, size and both encodes read only them.
 */
package app.api.utm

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
class UtmParams(
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<UtmParams, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?) = other is UtmParams && unknownFields == other.unknownFields

    /**
     * Computed from the unknown bytes on each call instead of being cached in Message's hashCode
     * field.
     */
    override fun hashCode(): Int = unknownFields.hashCode()

    override fun toString() = "UtmParams{}"

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<UtmParams> = object : ProtoAdapter<UtmParams>(
            FieldEncoding.LENGTH_DELIMITED, UtmParams::class, null, Syntax.PROTO_3, null
        ) {
            override fun encodedSize(value: UtmParams): Int = value.unknownFields.size

            override fun encode(writer: ProtoWriter, value: UtmParams) = writer.writeBytes(value.unknownFields)

            // Performs the same single write as the forward encoder, since there are no fields to
            // order.
            override fun encode(writer: ReverseProtoWriter, value: UtmParams) = writer.writeBytes(value.unknownFields)

            override fun decode(reader: ProtoReader) = UtmParams(reader.forEachTag(reader::readUnknownField))

            // Returns an instance that holds no bytes at all.
            override fun redact(value: UtmParams) = UtmParams()
        }
    }
}
