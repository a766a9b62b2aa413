/*
 * Holds at most one of four alternative time-control variants as an immutable Wire proto3 message,
 * and converts it to and from protobuf bytes. The companion ADAPTER sizes, writes, reads and
 * redacts instances by passing each variant to that variant type's own ADAPTER, under tags 1 to 4.
 * Decoding gathers the fields into locals and finishes by calling the constructor, so the
 * one-variant check in init also applies to parsed input.
 */
package app.chess.model

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.countNonNull
import okio.ByteString

/**
 * At most one of `base`, `daily`, `multi_stage`, or `armageddon` may be
 * non-null.
 */
class TimeControl(
  val base: BaseTimeControl? = null,
  val daily: DailyTimeControl? = null,
  val multiStage: MultiStageTimeControl? = null,
  val armageddon: ArmageddonTimeControl? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<TimeControl, Nothing>(ADAPTER, unknownFields) {
  /**
   * The builder type is Nothing, so changed copies are made by calling the constructor with named
   * arguments.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  init {
    // Setting base and daily together counts 2 and throws IllegalArgumentException, while all four
    // null counts 0 and passes.
    require(countNonNull(base, daily, multiStage, armageddon) <= 1) {
      "At most one of base, daily, multi_stage, armageddon may be non-null"
    }
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TimeControl) return false
    // Unknown fields count toward equality, so values with the same variants but different unread
    // tags are unequal.
    if (unknownFields != other.unknownFields) return false
    if (base != other.base) return false
    if (daily != other.daily) return false
    if (multiStage != other.multiStage) return false
    if (armageddon != other.armageddon) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // Zero means the hash is not cached yet, so a value whose hash comes out as 0 is recomputed on
    // every call.
    if (result != 0) return result
    result = unknownFields.hashCode()
    result = result * 37 + (base?.hashCode() ?: 0)
    result = result * 37 + (daily?.hashCode() ?: 0)
    result = result * 37 + (multiStage?.hashCode() ?: 0)
    result = result * 37 + (armageddon?.hashCode() ?: 0)
    super.hashCode = result
    return result
  }

  override fun toString(): String {
    // Only set variants appear, under their proto field names, and with none set the result is
    // TimeControl{}.
    val result = mutableListOf<String>()
    if (base != null) result += """base=$base"""
    if (daily != null) result += """daily=$daily"""
    if (multiStage != null) result += """multi_stage=$multiStage"""
    if (armageddon != null) result += """armageddon=$armageddon"""
    return result.joinToString(prefix = "TimeControl{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<TimeControl> = object : ProtoAdapter<TimeControl>(
      FieldEncoding.LENGTH_DELIMITED, 
      TimeControl::class, 
      null, Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(`value`: TimeControl): Int {
        var size = value.unknownFields.size
        // encodedSizeWithTag returns 0 for null, so only the set variant adds its tag, length
        // prefix and body, and the total must equal what encode writes.
        size += BaseTimeControl.ADAPTER.encodedSizeWithTag(1, value.base)
        size += DailyTimeControl.ADAPTER.encodedSizeWithTag(2, value.daily)
        size += MultiStageTimeControl.ADAPTER.encodedSizeWithTag(3, value.multiStage)
        size += ArmageddonTimeControl.ADAPTER.encodedSizeWithTag(4, value.armageddon)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: TimeControl) {
        BaseTimeControl.ADAPTER.encodeWithTag(writer, 1, value.base)
        DailyTimeControl.ADAPTER.encodeWithTag(writer, 2, value.daily)
        MultiStageTimeControl.ADAPTER.encodeWithTag(writer, 3, value.multiStage)
        ArmageddonTimeControl.ADAPTER.encodeWithTag(writer, 4, value.armageddon)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: TimeControl) {
        // ReverseProtoWriter fills its buffer from the end, so writing unknown fields first and
        // then tags 4 down to 1 gives the same byte order as the forward encode.
        writer.writeBytes(value.unknownFields)
        ArmageddonTimeControl.ADAPTER.encodeWithTag(writer, 4, value.armageddon)
        MultiStageTimeControl.ADAPTER.encodeWithTag(writer, 3, value.multiStage)
        DailyTimeControl.ADAPTER.encodeWithTag(writer, 2, value.daily)
        BaseTimeControl.ADAPTER.encodeWithTag(writer, 1, value.base)
      }

      override fun decode(reader: ProtoReader): TimeControl {
        val token = reader.beginMessage()
        var base: BaseTimeControl? = null
        var daily: DailyTimeControl? = null
        var multiStage: MultiStageTimeControl? = null
        var armageddon: ArmageddonTimeControl? = null
        while (true) {
          val tag = reader.nextTag()
          // nextTag returns -1 once the bytes of this message are used up.
          if (tag == -1) break
          when (tag) {
            // A tag that appears twice replaces the earlier value instead of merging with it.
            1 -> base = BaseTimeControl.ADAPTER.decode(reader)
            2 -> daily = DailyTimeControl.ADAPTER.decode(reader)
            3 -> multiStage = MultiStageTimeControl.ADAPTER.decode(reader)
            4 -> armageddon = ArmageddonTimeControl.ADAPTER.decode(reader)
            else -> {
              // The reader collects skipped tags and returns them from
              // endMessageAndGetUnknownFields, so they survive a decode and re-encode.
              reader.readUnknownField(tag)
            }
          }
        }
        val unknownFields = reader.endMessageAndGetUnknownFields(token)
        return TimeControl(
          base = base,
          daily = daily,
          multiStage = multiStage,
          armageddon = armageddon,
          unknownFields = unknownFields
        )
      }

      // Redaction recurses into whichever variant is set and discards the unknown fields.
      override fun redact(value: TimeControl): TimeControl = TimeControl(
        base = value.base?.let(BaseTimeControl.ADAPTER::redact),
        daily = value.daily?.let(DailyTimeControl.ADAPTER::redact),
        multiStage = value.multiStage?.let(MultiStageTimeControl.ADAPTER::redact),
        armageddon = value.armageddon?.let(ArmageddonTimeControl.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
