/*
 * Holds four proto3 int32 settings (separate base times for white and black, an increment, and
 * incrementAfterMove) as an immutable Wire message, together with any unrecognized fields read off
 * the wire. The nested adapter turns instances into bytes and back. encodedSize and both encode
 * methods skip every field equal to 0. decode starts each field at 0 and fills in only what it
 * finds, and it collects unknown tags so that they are written back out unchanged.
 */
package app.chess.model

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass
import okio.ByteString

class ArmageddonTimeControl(
    val whiteBaseMs: Int = 0,
    val blackBaseMs: Int = 0,
    val incrementMs: Int = 0,
    val incrementAfterMove: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY
) : Message<ArmageddonTimeControl, Nothing>(ADAPTER, unknownFields) {
    /**
     * No builder exists for this message, so instances come only from the constructor or from
     * decode, and calling this throws.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ArmageddonTimeControl) return false
        // Unknown fields count toward equality, so two messages with identical known values but
        // different leftover bytes are unequal.
        if (unknownFields != other.unknownFields) return false
        if (whiteBaseMs != other.whiteBaseMs) return false
        if (blackBaseMs != other.blackBaseMs) return false
        if (incrementMs != other.incrementMs) return false
        return incrementAfterMove == other.incrementAfterMove
    }

    override fun hashCode(): Int {
        // The hash is cached in the base class, where 0 means not yet computed, so a hash that
        // really comes out as 0 is recomputed on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + whiteBaseMs.hashCode()
            result = result * 37 + blackBaseMs.hashCode()
            result = result * 37 + incrementMs.hashCode()
            result = result * 37 + incrementAfterMove.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += "white_base_ms=$whiteBaseMs"
        result += "black_base_ms=$blackBaseMs"
        result += "increment_ms=$incrementMs"
        result += "increment_after_move=$incrementAfterMove"
        return result.joinToString(prefix = "ArmageddonTimeControl{", separator = ", ", postfix = "}")
    }

    class ArmageddonTimeControlAdapter(
        fieldEncoding: FieldEncoding,
        type: KClass<*>?,
        syntax: Syntax,
        identity: ArmageddonTimeControl?
    ) : ProtoAdapter<ArmageddonTimeControl>(fieldEncoding, type, null, syntax, identity) {
        override fun encodedSize(value: ArmageddonTimeControl): Int {
            var size = value.unknownFields.size
            // Proto3 leaves default values off the wire, so 0 adds nothing. For whiteBaseMs =
            // 300000 the size is 1 tag byte plus a 3-byte varint, 4 in all, while a negative value
            // takes the full 10-byte varint.
            if (value.whiteBaseMs != 0) size += INT32.encodedSizeWithTag(1, value.whiteBaseMs)
            if (value.blackBaseMs != 0) size += INT32.encodedSizeWithTag(2, value.blackBaseMs)
            if (value.incrementMs != 0) size += INT32.encodedSizeWithTag(3, value.incrementMs)
            if (value.incrementAfterMove != 0) size += INT32.encodedSizeWithTag(4, value.incrementAfterMove)
            return size
        }

        override fun encode(writer: ProtoWriter, value: ArmageddonTimeControl) {
            // The bytes written here must add up to what encodedSize reported, and unknown fields
            // go after the known ones.
            if (value.whiteBaseMs != 0) INT32.encodeWithTag(writer, 1, value.whiteBaseMs)
            if (value.blackBaseMs != 0) INT32.encodeWithTag(writer, 2, value.blackBaseMs)
            if (value.incrementMs != 0) INT32.encodeWithTag(writer, 3, value.incrementMs)
            if (value.incrementAfterMove != 0) INT32.encodeWithTag(writer, 4, value.incrementAfterMove)
            writer.writeBytes(value.unknownFields)
        }

        override fun encode(writer: ReverseProtoWriter, value: ArmageddonTimeControl) {
            // ReverseProtoWriter fills its buffer from the end backwards, so fields are written in
            // the opposite order to produce the same byte layout as the forward encode.
            writer.writeBytes(value.unknownFields)
            if (value.incrementAfterMove != 0) INT32.encodeWithTag(writer, 4, value.incrementAfterMove)
            if (value.incrementMs != 0) INT32.encodeWithTag(writer, 3, value.incrementMs)
            if (value.blackBaseMs != 0) INT32.encodeWithTag(writer, 2, value.blackBaseMs)
            if (value.whiteBaseMs != 0) INT32.encodeWithTag(writer, 1, value.whiteBaseMs)
        }

        override fun decode(reader: ProtoReader): ArmageddonTimeControl {
            // Absent fields stay 0, matching what the encoders skip, so an all-zero message
            // round-trips through an empty payload.
            var whiteBaseMs = 0
            var blackBaseMs = 0
            var incrementMs = 0
            var incrementAfterMove = 0
            val token = reader.beginMessage()
            while (true) {
                val tag = reader.nextTag()
                // -1 marks the end of the message
                if (tag == -1) break
                when (tag) {
                    // If a tag repeats, the later value overwrites the earlier one.
                    1 -> whiteBaseMs = INT32.decode(reader)
                    2 -> blackBaseMs = INT32.decode(reader)
                    3 -> incrementMs = INT32.decode(reader)
                    4 -> incrementAfterMove = INT32.decode(reader)
                    else -> reader.readUnknownField(tag)
                }
            }
            // Gathers the bytes saved by readUnknownField so that they are emitted again when this
            // message is re-encoded.
            val unknownFields = reader.endMessageAndGetUnknownFields(token)
            return ArmageddonTimeControl(
                whiteBaseMs = whiteBaseMs,
                blackBaseMs = blackBaseMs,
                incrementMs = incrementMs,
                incrementAfterMove = incrementAfterMove,
                unknownFields = unknownFields
            )
        }

        /**
         * Keeps all four numeric fields as they are and drops only the unknown fields.
         */
        override fun redact(value: ArmageddonTimeControl): ArmageddonTimeControl = ArmageddonTimeControl(
          whiteBaseMs = value.whiteBaseMs,
          blackBaseMs = value.blackBaseMs,
          incrementMs = value.incrementMs,
          incrementAfterMove = value.incrementAfterMove,
          unknownFields = ByteString.EMPTY
        )
    }

    companion object {
        @JvmField
        val ADAPTER: ArmageddonTimeControlAdapter = ArmageddonTimeControlAdapter(
            FieldEncoding.LENGTH_DELIMITED,
            ArmageddonTimeControl::class,
            Syntax.PROTO_3,
            null
        )
    }
}
