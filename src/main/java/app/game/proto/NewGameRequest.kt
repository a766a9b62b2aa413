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
class NewGameRequest(
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<NewGameRequest, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?) = other is NewGameRequest && unknownFields == other.unknownFields

    override fun hashCode(): Int = unknownFields.hashCode()

    override fun toString() = "NewGameRequest{}"

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<NewGameRequest> = object : ProtoAdapter<NewGameRequest>(
            FieldEncoding.LENGTH_DELIMITED, NewGameRequest::class, null, Syntax.PROTO_3, null
        ) {
            override fun encodedSize(value: NewGameRequest): Int = value.unknownFields.size

            override fun encode(writer: ProtoWriter, value: NewGameRequest) = writer.writeBytes(value.unknownFields)

            override fun encode(writer: ReverseProtoWriter, value: NewGameRequest) = writer.writeBytes(value.unknownFields)

            override fun decode(reader: ProtoReader) = NewGameRequest(reader.forEachTag(reader::readUnknownField))

            override fun redact(value: NewGameRequest) = NewGameRequest()
        }
    }
}
