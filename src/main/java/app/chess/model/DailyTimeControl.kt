/*
 * Holds one integer, the days allowed per turn, as an immutable proto3 message that Wire
 * serialises. The nested adapter reads and writes it under tag 1 and leaves a zero value off the
 * wire. Unrecognised fields pass through decode and re-encode as raw bytes, so equality, hashing
 * and size all depend on them as well.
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

class DailyTimeControl(
    val daysPerTurn: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<DailyTimeControl, Nothing>(ADAPTER, unknownFields) {
    /**
     * There is no builder: the Nothing return type means instances are only built through the
     * constructor.
     */
    override fun newBuilder(): Nothing = throw AssertionError()


    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is DailyTimeControl) return false
        if (unknownFields != other.unknownFields) return false
        return daysPerTurn == other.daysPerTurn
    }

    override fun hashCode(): Int {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A
        // result that really is 0 is therefore recomputed on every call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + daysPerTurn.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += "days_per_turn=$daysPerTurn"
        return result.joinToString(prefix = "DailyTimeControl{", separator = ", ", postfix = "}")
    }

    class DailyTimeControlAdapter : ProtoAdapter<DailyTimeControl>(
        FieldEncoding.LENGTH_DELIMITED,
        DailyTimeControl::class,
        null, Syntax.PROTO_3,
        null,
    ) {
        override fun decode(reader: ProtoReader): DailyTimeControl {
            var daysPerTurn: Int = 0
            val token = reader.beginMessage()
            while (true) {
                val tag = reader.nextTag()
                // A tag of -1 marks the end of this message's bytes.
                if (tag == -1) break
                when (tag) {
                    1 -> daysPerTurn = ProtoAdapter.INT32.decode(reader)
                    else -> reader.readUnknownField(tag)
                }
            }
            // Skipped tags are collected between beginMessage and this call, so the token must be
            // the one returned at the start.
            return DailyTimeControl(daysPerTurn, reader.endMessageAndGetUnknownFields(token))
        }

        override fun encode(writer: ProtoWriter, value: DailyTimeControl) {
            // Zero is the proto3 default and is omitted. For example, daysPerTurn 3 encodes as two
            // bytes: key 0x08, then varint 3.
            if (value.daysPerTurn != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.daysPerTurn)
            writer.writeBytes(value.unknownFields)
        }

        override fun encode(writer: ReverseProtoWriter, value: DailyTimeControl) {
            // The reverse writer emits back to front, so writing the unknown fields first puts
            // them last, matching the forward encoder's byte order.
            writer.writeBytes(value.unknownFields)
            if (value.daysPerTurn != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.daysPerTurn)
        }

        override fun encodedSize(value: DailyTimeControl): Int {
            var size = value.unknownFields.size
            // This must count exactly the bytes the encoders write, so it uses the same zero
            // check.
            if (value.daysPerTurn != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.daysPerTurn)
            return size
        }

        /**
         * No field is treated as sensitive, so redaction only drops the unknown fields.
         */
        override fun redact(value: DailyTimeControl): DailyTimeControl = DailyTimeControl(
          daysPerTurn = value.daysPerTurn,
          unknownFields = ByteString.EMPTY
        )
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<DailyTimeControl> = DailyTimeControlAdapter()
    }
}
