/*
 * Holds an optional start and end instant as 64-bit fields 1 and 2, with a Wire adapter that
 * sizes, encodes, decodes and redacts them. Both fields are nullable: null means absent and is
 * never written, while an explicit 0 is still put on the wire. Unlike PieceTheme's scalars,
 * presence therefore survives a round trip. Unrecognised tags are kept in unknownFields and
 * written after the two known fields.
 */
package app.puzzle

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

public class TimeInterval(
  public val startsAtUnix: Long? = null,
  public val endsAtUnix: Long? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<TimeInterval, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError()

  /**
   * Null and 0 are distinct here, so an interval starting at 0 does not equal one with no start.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TimeInterval) return false
    if (unknownFields != other.unknownFields) return false
    if (startsAtUnix != other.startsAtUnix) return false
    if (endsAtUnix != other.endsAtUnix) return false
    return true
  }

  /**
   * A null field adds 0, the same as 0L, whose Long hash is 0. Null and 0 can therefore collide in
   * hash even though equals separates them.
   */
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (startsAtUnix?.hashCode() ?: 0)
      result = result * 37 + (endsAtUnix?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (startsAtUnix != null) result += """starts_at_unix=$startsAtUnix"""
    if (endsAtUnix != null) result += """ends_at_unix=$endsAtUnix"""
    return result.joinToString(prefix = "TimeInterval{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<TimeInterval> = object : ProtoAdapter<TimeInterval>(
      FieldEncoding.LENGTH_DELIMITED, 
      TimeInterval::class, 
      null, Syntax.PROTO_3
    ) {
      // INT64 is written as a varint, so a value of 0 costs one byte plus the tag, while any
      // negative value costs ten bytes plus the tag. A null field costs nothing.
      public override fun encodedSize(`value`: TimeInterval): Int {
        var size = value.unknownFields.size
        size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.startsAtUnix)
        size += ProtoAdapter.INT64.encodedSizeWithTag(2, value.endsAtUnix)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: TimeInterval) {
        ProtoAdapter.INT64.encodeWithTag(writer, 1, value.startsAtUnix)
        ProtoAdapter.INT64.encodeWithTag(writer, 2, value.endsAtUnix)
        writer.writeBytes(value.unknownFields)
      }

      // Fields are written in reverse because this writer prepends, which leaves field 1, then
      // field 2, then the unknown bytes in the final output.
      public override fun encode(writer: ReverseProtoWriter, `value`: TimeInterval) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.INT64.encodeWithTag(writer, 2, value.endsAtUnix)
        ProtoAdapter.INT64.encodeWithTag(writer, 1, value.startsAtUnix)
      }

      // Fields missing from the input stay null rather than becoming 0, and a repeated tag keeps
      // its last value.
      public override fun decode(reader: ProtoReader): TimeInterval {
        var startsAtUnix: Long? = null
        var endsAtUnix: Long? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> startsAtUnix = ProtoAdapter.INT64.decode(reader)
            2 -> endsAtUnix = ProtoAdapter.INT64.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return TimeInterval(
          startsAtUnix = startsAtUnix,
          endsAtUnix = endsAtUnix,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are dropped; both instants are kept as they are.
      override fun redact(value: TimeInterval): TimeInterval = TimeInterval(
        startsAtUnix = value.startsAtUnix,
        endsAtUnix = value.endsAtUnix,
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
