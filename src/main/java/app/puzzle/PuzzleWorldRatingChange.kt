/*
 * Carries a rating change as two proto3 int32 values, previous_rating and new_rating, plus
 * unknownFields. Its Adapter writes each value only when it is non-zero, so a rating of exactly 0
 * is not transmitted and reads back as the default 0. Decode reverses the encoding, and redact
 * keeps both numbers while dropping the unknown bytes.
 */
package app.puzzle

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import kotlin.reflect.KClass
import okio.ByteString

/**
 * Both ratings default to 0, which matches the value decode uses when a tag is missing.
 */
public class PuzzleWorldRatingChange(
  public val previous_rating: Int = 0,
  public val new_rating: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PuzzleWorldRatingChange, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError()

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PuzzleWorldRatingChange) return false
    if (unknownFields != other.unknownFields) return false
    if (previous_rating != other.previous_rating) return false
    if (new_rating != other.new_rating) return false
    return true
  }

  /**
   * Caching works as in the other messages: a stored 0 means not yet computed, so a real hash of 0
   * is recomputed on every call.
   */
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + previous_rating.hashCode()
      result = result * 37 + new_rating.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Both ratings are always printed, even when they are 0.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """previous_rating=$previous_rating"""
    result += """new_rating=$new_rating"""
    return result.joinToString(prefix = "PuzzleWorldRatingChange{", separator = ", ", postfix = "}")
  }

  public class Adapter(
    fieldEncoding: FieldEncoding,
    type: KClass<*>,
    syntax: Syntax,
    rep: PuzzleWorldRatingChange?,
  ) : ProtoAdapter<PuzzleWorldRatingChange>(fieldEncoding, type, null, syntax, rep) {
    /**
     * For example, previous_rating = 1200 and new_rating = 1215 each cost one tag byte plus a
     * two-byte varint, giving 6 bytes. A negative rating is sign-extended to a ten-byte varint, so
     * it costs 11 bytes with its tag.
     */
    public override fun encodedSize(`value`: PuzzleWorldRatingChange): Int {
      var size = value.unknownFields.size
      if (value.previous_rating != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.previous_rating)
      if (value.new_rating != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.new_rating)
      return size
    }

    public override fun encode(writer: ProtoWriter, `value`: PuzzleWorldRatingChange) {
      if (value.previous_rating != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.previous_rating)
      if (value.new_rating != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.new_rating)
      writer.writeBytes(value.unknownFields)
    }

    /**
     * Field 2 comes before field 1 here because the reverse writer prepends, so the final byte
     * order is field 1, field 2, then the unknown bytes.
     */
    public override fun encode(writer: ReverseProtoWriter, `value`: PuzzleWorldRatingChange) {
      writer.writeBytes(value.unknownFields)
      if (value.new_rating != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2, value.new_rating)
      if (value.previous_rating != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1,
          value.previous_rating)
    }

    public override fun decode(reader: ProtoReader): PuzzleWorldRatingChange {
      var previous_rating: Int = 0
      var new_rating: Int = 0
      // Any tag other than 1 or 2 is stored by readUnknownField and returned as unknownFields. If
      // a tag repeats, its last value wins.
      val unknownFields = reader.forEachTag { tag ->
        when (tag) {
          1 -> previous_rating = ProtoAdapter.INT32.decode(reader)
          2 -> new_rating = ProtoAdapter.INT32.decode(reader)
          else -> reader.readUnknownField(tag)
        }
      }
      return PuzzleWorldRatingChange(
        previous_rating = previous_rating,
        new_rating = new_rating,
        unknownFields = unknownFields
      )
    }

    /**
     * Both ratings are copied unchanged, so redaction only clears unknownFields.
     */
    override fun redact(value: PuzzleWorldRatingChange): PuzzleWorldRatingChange = PuzzleWorldRatingChange(
      previous_rating = value.previous_rating,
      new_rating = value.new_rating,
      unknownFields = ByteString.EMPTY
    )
  }

  /**
   * This single shared instance is passed to the Message supertype by every constructor call,
   * using length-delimited encoding and proto3 syntax.
   */
  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PuzzleWorldRatingChange> = Adapter(
      FieldEncoding.LENGTH_DELIMITED,
      PuzzleWorldRatingChange::class,
      Syntax.PROTO_3,
      null
    )
  }
}
