/*
 * InvalidGameUnparsable is a proto3 message with no declared fields, so every tag its adapter
 * reads is kept as an unknown field and written back byte for byte. Two instances are equal when
 * their unknown-field bytes match, and redaction yields an empty message.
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

/** Proto message without fields; it only carries unknown fields. */
class InvalidGameUnparsable(
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<InvalidGameUnparsable, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is InvalidGameUnparsable) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }

    /**
     * This hash is not cached in super.hashCode; it is derived from unknownFields alone on each
     * call.
     */
    override fun hashCode(): Int = unknownFields.hashCode()

    /**
     * The character templates build the literal text InvalidGameUnparsable{}, and unknown fields
     * are never shown.
     */
    override fun toString(): String = "InvalidGameUnparsable${'{'}${'}'}"

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<InvalidGameUnparsable> = object : ProtoAdapter<InvalidGameUnparsable>(
            FieldEncoding.LENGTH_DELIMITED, 
            InvalidGameUnparsable::class, 
            null,
            Syntax.PROTO_3,
            null
        ) {
            // The size is exactly the byte length of the preserved unknown fields; for example, 7
            // bytes of unknown data gives 7.
            override fun encodedSize(value: InvalidGameUnparsable): Int {
                var size = value.unknownFields.size
                return size
            }

            override fun encode(writer: ProtoWriter, value: InvalidGameUnparsable) {
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: InvalidGameUnparsable) {
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): InvalidGameUnparsable {
                val unknownFields = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    if (tag == -1) break
                    // The when has only an else branch, so every tag, whatever its number, goes to
                    // readUnknownField.
                    when (tag) {
                        else -> reader.readUnknownField(tag)
                    }
                }
                return InvalidGameUnparsable(
                    unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
                )
            }

            override fun redact(value: InvalidGameUnparsable): InvalidGameUnparsable = InvalidGameUnparsable(
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
