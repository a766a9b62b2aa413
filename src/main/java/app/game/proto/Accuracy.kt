/*
 * Accuracy holds two float fields and turns them into a proto3 message through its companion
 * ADAPTER, which sizes, encodes forward or in reverse, decodes and redacts. A field equal to 0.0f
 * is left off the wire and comes back as 0.0f on decode. Tags it does not recognise are kept in
 * unknownFields, so a decode followed by an encode carries them along. Instances are immutable,
 * and newBuilder throws because the builder type is Nothing.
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

/** Per-color accuracy. */
class Accuracy(
    val white: Float = 0.0f,
    val black: Float = 0.0f,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<Accuracy, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Accuracy) return false
        if (unknownFields != other.unknownFields) return false
        if (white != other.white) return false
        if (black != other.black) return false
        return true
    }

    override fun hashCode(): Int {
        // super.hashCode is a cache in which 0 means not yet computed, so a combined result that
        // happens to be 0 is recomputed on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + white.hashCode()
            result = result * 37 + black.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """white=$white"""
        result += """black=$black"""
        return result.joinToString(prefix = "Accuracy{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<Accuracy> = object : ProtoAdapter<Accuracy>(
            FieldEncoding.LENGTH_DELIMITED, 
            Accuracy::class, 
            null,
            Syntax.PROTO_3,
            null
        ) {
            // Boxed equality, so -0.0f counts as a value to write.
            override fun encodedSize(value: Accuracy): Int {
                var size = value.unknownFields.size
                // Each float that is written costs one tag byte plus four fixed32 bytes. For
                // example, white = 0.5f with black = 0.0f gives 5 plus the size of unknownFields.
                if (!value.white.equals(0.0f)) size += ProtoAdapter.FLOAT.encodedSizeWithTag(1, value.white)
                if (!value.black.equals(0.0f)) size += ProtoAdapter.FLOAT.encodedSizeWithTag(2, value.black)
                return size
            }

            override fun encode(writer: ProtoWriter, value: Accuracy) {
                if (!value.white.equals(0.0f)) ProtoAdapter.FLOAT.encodeWithTag(writer, 1, value.white)
                if (!value.black.equals(0.0f)) ProtoAdapter.FLOAT.encodeWithTag(writer, 2, value.black)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end, so fields are written in the
            // opposite order to the forward encode. Both produce field 1, then field 2, then the
            // unknown fields.
            override fun encode(writer: ReverseProtoWriter, value: Accuracy) {
                writer.writeBytes(value.unknownFields)
                if (!value.black.equals(0.0f)) ProtoAdapter.FLOAT.encodeWithTag(writer, 2, value.black)
                if (!value.white.equals(0.0f)) ProtoAdapter.FLOAT.encodeWithTag(writer, 1, value.white)
            }

            override fun decode(reader: ProtoReader): Accuracy {
                var white: Float = 0.0f
                var black: Float = 0.0f
                val unknownFields = reader.beginMessage()
                while (true) {
                    // nextTag returns -1 at the end of this message. A repeated tag overwrites the
                    // earlier value, and any other tag is copied into the unknown-field buffer
                    // opened by beginMessage.
                    val tag = reader.nextTag()
                    if (tag == -1) break
                    when (tag) {
                        1 -> white = ProtoAdapter.FLOAT.decode(reader)
                        2 -> black = ProtoAdapter.FLOAT.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return Accuracy(
                    white = white,
                    black = black,
                    unknownFields = reader.endMessageAndGetUnknownFields(unknownFields)
                )
            }

            // No field is marked for redaction, so both floats are kept and only the unknown
            // fields are dropped.
            override fun redact(value: Accuracy): Accuracy = Accuracy(
                white = value.white,
                black = value.black,
                unknownFields = ByteString.EMPTY
            )
        }
    }
}
