/*
 * Holds two repeated ClassificationTally lists as an immutable proto3 message, white under field 1
 * and black under field 2. Its adapter sizes, writes and reads each list element by element
 * through ClassificationTally.ADAPTER. Any other fields are kept as raw unknown bytes and written
 * back after the known ones. The forward and reverse encoders must list the fields in mirrored
 * order so both give the same bytes. Hashing caches its result in the base Message, and redaction
 * redacts each tally and drops the unknown bytes.
 */
package app.game.proto

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoReader
import com.squareup.wire.Message
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass
import okio.ByteString
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements

class ClassificationTallies(
    white: List<ClassificationTally> = emptyList(),
    black: List<ClassificationTally> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<ClassificationTallies, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError()

    /**
     * Decoded order is kept: decode appends each field-1 record as it is read, so white lists
     * tallies in wire order.
     */
    val white: List<ClassificationTally> = immutableCopyOf("white", white)

    val black: List<ClassificationTally> = immutableCopyOf("black", black)

    /**
     * Lists compare element by element, so the same tallies in a different order make two messages
     * unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ClassificationTallies) return false
        if (unknownFields != other.unknownFields) return false
        if (white != other.white) return false
        if (black != other.black) return false
        return true
    }

    /**
     * Example: unknownFields.hashCode() = 1, white.hashCode() = 2 and black.hashCode() = 3 give (1 * 37 + 2)
     * * 37 + 3 = 1446. Int overflow wraps. A total of 0 looks like not yet computed and is
     * recomputed each call.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + white.hashCode()
            result = result * 37 + black.hashCode()
            super.hashCode = result
        }
        return result
    }

    public override fun toString(): String {
        val result = mutableListOf<String>()
        // Empty lists are left out, so a message with no tallies prints as
        // ClassificationTallies{}, whatever unknown bytes it holds.
        if (white.isNotEmpty()) result += """white=$white"""
        if (black.isNotEmpty()) result += """black=$black"""
        return result.joinToString(prefix = "ClassificationTallies{", separator = ", ", postfix = "}")
    }

    class ClassificationTalliesAdapter(
        fieldEncoding: FieldEncoding,
        type: KClass<*>,
        syntax: Syntax,
        identity: Nothing?,
    ) : ProtoAdapter<ClassificationTallies>(fieldEncoding, type, null, syntax, identity) {
        override fun encodedSize(value: ClassificationTallies): Int = with(value) {
            var result = unknownFields.size
            // Each element counts its own tag, length prefix and body, and an empty list adds 0,
            // so a message with both lists empty sizes to unknownFields.size.
            result += ClassificationTally.ADAPTER.asRepeated().encodedSizeWithTag(1, white)
            result += ClassificationTally.ADAPTER.asRepeated().encodedSizeWithTag(2, black)
            return result
        }

        override fun encode(writer: ProtoWriter, value: ClassificationTallies) = with(value) {
            ClassificationTally.ADAPTER.asRepeated().encodeWithTag(writer, 1, white)
            ClassificationTally.ADAPTER.asRepeated().encodeWithTag(writer, 2, black)
            // Unknown bytes go after the known fields, so fields this adapter cannot read reach
            // the output again on re-encode.
            writer.writeBytes(unknownFields)
        }

        /**
         * Reverse of the forward encode: unknownFields first, then black under 2, then white under 1.
         */
        override fun encode(writer: ReverseProtoWriter, value: ClassificationTallies) = with(value) {
            writer.writeBytes(unknownFields)
            ClassificationTally.ADAPTER.asRepeated().encodeWithTag(writer, 2, black)
            ClassificationTally.ADAPTER.asRepeated().encodeWithTag(writer, 1, white)
        }

        override fun decode(reader: ProtoReader): ClassificationTallies {
            val white = ArrayList<ClassificationTally>()
            val black = ArrayList<ClassificationTally>()
            val token = reader.beginMessage()
            while (true) {
                val tag = reader.nextTag()
                if (tag == -1) break
                when (tag) {
                    // Each occurrence of tag 1 decodes one length-delimited ClassificationTally
                    // and appends it. Tags 1 and 2 may interleave on the wire, and each list still
                    // keeps its own order.
                    1 -> white.add(ClassificationTally.ADAPTER.decode(reader))
                    2 -> black.add(ClassificationTally.ADAPTER.decode(reader))
                    else -> reader.readUnknownField(tag)
                }
            }
            val unknownFields = reader.endMessageAndGetUnknownFields(token)
            return ClassificationTallies(
                white = white,
                black = black,
                unknownFields = unknownFields
            )
        }

        /**
         * Redaction is applied per element through ClassificationTally.ADAPTER, so list lengths
         * stay the same.
         */
        override fun redact(value: ClassificationTallies): ClassificationTallies = ClassificationTallies(
          white = value.white.redactElements(ClassificationTally.ADAPTER),
          black = value.black.redactElements(ClassificationTally.ADAPTER),
          unknownFields = ByteString.EMPTY
        )
    }

    companion object {
        @JvmField
        val ADAPTER: ClassificationTalliesAdapter = ClassificationTalliesAdapter(
            fieldEncoding = FieldEncoding.LENGTH_DELIMITED,
            type = ClassificationTallies::class,
            syntax = Syntax.PROTO_3,
            identity = null
        )
    }
}
