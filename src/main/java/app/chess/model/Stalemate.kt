/*
 * Marks a stalemate as a proto3 message with no fields of its own; its only content is whatever
 * unknown bytes were read. The adapter therefore sends every tag into those bytes, writes them
 * back unchanged, and sizes the message by them alone.
 */
package app.chess.model

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

class Stalemate(
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<Stalemate, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError()


    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Stalemate) return false
        if (unknownFields != other.unknownFields) return false
        // With no declared fields, two instances are equal exactly when their unknown bytes match,
        // as with any two built from defaults.
        return true
    }

    /**
     * Unlike the other messages, the hash is not cached; it simply comes from the unknown bytes.
     */
    override fun hashCode(): Int = unknownFields.hashCode()

    override fun toString(): String {
        val result = mutableListOf<String>()
        // The list stays empty, so the result is always Stalemate{}.
        return result.joinToString(prefix = "Stalemate{", separator = ", ", postfix = "}")
    }

    class StalemateAdapter : ProtoAdapter<Stalemate>(
        FieldEncoding.LENGTH_DELIMITED,
        Stalemate::class,
        null, Syntax.PROTO_3,
        null,
    ) {
        override fun decode(reader: ProtoReader): Stalemate {
            val token = reader.beginMessage()
            while (true) {
                val tag = reader.nextTag()
                if (tag == -1) break
                // Every tag is unknown here, so each one is read and kept.
                when (tag) {
                    else -> reader.readUnknownField(tag)
                }
            }
            return Stalemate(reader.endMessageAndGetUnknownFields(token))
        }

        override fun encode(writer: ProtoWriter, value: Stalemate) {
            writer.writeBytes(value.unknownFields)
        }

        override fun encode(writer: ReverseProtoWriter, value: Stalemate) {
            writer.writeBytes(value.unknownFields)
        }

        override fun encodedSize(value: Stalemate): Int {
            var size = value.unknownFields.size
            return size
        }

        /**
         * Redaction yields an empty Stalemate.
         */
        override fun redact(value: Stalemate): Stalemate = Stalemate(
          unknownFields = ByteString.EMPTY
        )
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<Stalemate> = StalemateAdapter()
    }
}
