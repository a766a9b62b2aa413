/*
 * Pairs an optional BaseTimeControl with an optional move limit as an immutable Wire proto3
 * message, and converts it to and from protobuf bytes. The companion ADAPTER puts the nested
 * control under tag 1 through its own adapter and the limit under tag 2 as an int32 varint, and
 * leaves out whichever is null. Decode reads tags into locals until the end and builds a new
 * instance, keeping unrecognized tags as unknown fields.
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

class TimeControlStage(
  val timeControl: BaseTimeControl? = null,
  val moveLimit: Int? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<TimeControlStage, Nothing>(ADAPTER, unknownFields) {
  /**
   * The builder type is Nothing, so copies are made through the constructor.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TimeControlStage) return false
    if (unknownFields != other.unknownFields) return false
    if (timeControl != other.timeControl) return false
    if (moveLimit != other.moveLimit) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // A cached 0 counts as empty, so a hash of 0 is recomputed on each call.
    if (result != 0) return result
    result = unknownFields.hashCode()
    result = result * 37 + (timeControl?.hashCode() ?: 0)
    result = result * 37 + (moveLimit?.hashCode() ?: 0)
    super.hashCode = result
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (timeControl != null) result += """time_control=$timeControl"""
    // Null fields are left out, and with both null the result is TimeControlStage{}.
    if (moveLimit != null) result += """move_limit=$moveLimit"""
    return result.joinToString(prefix = "TimeControlStage{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<TimeControlStage> = object : ProtoAdapter<TimeControlStage>(
      FieldEncoding.LENGTH_DELIMITED, 
      TimeControlStage::class, 
      null, Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(`value`: TimeControlStage): Int {
        var size = value.unknownFields.size
        // A null timeControl adds nothing, which matches encode, since it then writes no tag 1.
        if (value.timeControl != null) {
          size += BaseTimeControl.ADAPTER.encodedSizeWithTag(1, value.timeControl)
        }
        // moveLimit goes through ProtoAdapter.INT32 here, in both encode overloads and in decode.
        // Changing one use alone breaks round trips.
        size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.moveLimit)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: TimeControlStage) {
        if (value.timeControl != null) {
          BaseTimeControl.ADAPTER.encodeWithTag(writer, 1, value.timeControl)
        }
        // Only null is skipped, so a limit of 0 is still written. A limit of 40 takes two bytes
        // (tag byte 16, then 40), while -1 is sign-extended to ten varint bytes, eleven with the
        // tag.
        ProtoAdapter.INT32.encodeWithTag(writer, 2, value.moveLimit)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: TimeControlStage) {
        writer.writeBytes(value.unknownFields)
        // Fields go in reverse with the unknown fields first, because ReverseProtoWriter fills
        // from the end, and the result matches the forward encode byte for byte.
        ProtoAdapter.INT32.encodeWithTag(writer, 2, value.moveLimit)
        if (value.timeControl != null) {
          BaseTimeControl.ADAPTER.encodeWithTag(writer, 1, value.timeControl)
        }
      }

      override fun decode(reader: ProtoReader): TimeControlStage {
        val token = reader.beginMessage()
        var timeControl: BaseTimeControl? = null
        var moveLimit: Int? = null
        while (true) {
          val tag = reader.nextTag()
          if (tag == -1) break
          when (tag) {
            1 -> timeControl = BaseTimeControl.ADAPTER.decode(reader)
            // A repeated tag 2 overwrites the earlier limit, so the last one read wins.
            2 -> moveLimit = ProtoAdapter.INT32.decode(reader)
            else -> {
              // Unread tags come back from endMessageAndGetUnknownFields and are written out again
              // by encode.
              reader.readUnknownField(tag)
            }
          }
        }
        val unknownFields = reader.endMessageAndGetUnknownFields(token)
        return TimeControlStage(
          timeControl = timeControl,
          moveLimit = moveLimit,
          unknownFields = unknownFields
        )
      }

      // The move limit is copied unchanged, only the nested control is redacted, and unknown
      // fields are dropped.
      override fun redact(value: TimeControlStage): TimeControlStage = TimeControlStage(
        timeControl = value.timeControl?.let(BaseTimeControl.ADAPTER::redact),
        moveLimit = value.moveLimit,
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
