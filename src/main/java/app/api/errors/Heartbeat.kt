/*
 * Defines a heartbeat as a protobuf message with no declared fields, so its whole content is the
 * unknown bytes kept from decoding. Every adapter method works only on those bytes: decode keeps
 * each tag, encode writes them back, and the size is their length. An empty heartbeat therefore
 * encodes to zero bytes.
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

class Heartbeat(
    unknownFields: ByteString,
) : Message<Heartbeat, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError()

    constructor() : this(
        unknownFields = ByteString.EMPTY
    )

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Heartbeat) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }

    /**
     * The hash comes straight from the unknown bytes and is not cached, since there are no other
     * fields to combine.
     */
    override fun hashCode(): Int = unknownFields.hashCode()

    override fun toString(): String = "Heartbeat{}"

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<Heartbeat> = object : ProtoAdapter<Heartbeat>(
            FieldEncoding.LENGTH_DELIMITED, 
            Heartbeat::class, 
            null, Syntax.PROTO_3,
            null
        ) {
            override fun encodedSize(`value`: Heartbeat): Int {
                var size = value.unknownFields.size
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: Heartbeat) {
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, `value`: Heartbeat) {
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): Heartbeat {
                // Every tag is stored as unknown, so any payload decodes without error and is
                // written back byte for byte.
                val unknownFields = reader.forEachTag(reader::readUnknownField)
                return Heartbeat(
                    unknownFields = unknownFields
                )
            }

            // The result carries nothing, so it equals Heartbeat().
            override fun redact(value: Heartbeat): Heartbeat = Heartbeat(
              unknownFields = ByteString.EMPTY
            )
        }
    }
}
