/*
 * A Wire proto3 message that declares no fields. Decode hands each tag to readUnknownField, and
 * the collected bytes are the whole state, so size, both encodes and equality depend on them
 * alone.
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
class ServerError(
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<ServerError, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?) = other is ServerError && unknownFields == other.unknownFields

    /**
     * Returns the hash of the unknown bytes directly, without using Message's cached hashCode
     * field.
     */
    override fun hashCode(): Int = unknownFields.hashCode()

    /**
     * Prints no content, so none of the server's bytes reach a log through toString.
     */
    override fun toString() = "ServerError{}"

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ServerError> = object : ProtoAdapter<ServerError>(
            FieldEncoding.LENGTH_DELIMITED, ServerError::class, null, Syntax.PROTO_3, null
        ) {
            override fun encodedSize(value: ServerError): Int = value.unknownFields.size

            override fun encode(writer: ProtoWriter, value: ServerError) = writer.writeBytes(value.unknownFields)

            override fun encode(writer: ReverseProtoWriter, value: ServerError) = writer.writeBytes(value.unknownFields)

            override fun decode(reader: ProtoReader) = ServerError(reader.forEachTag(reader::readUnknownField))

            // Redaction yields an empty instance and drops every byte the server sent.
            override fun redact(value: ServerError) = ServerError()
        }
    }
}
