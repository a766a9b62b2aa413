/*
 * Holds four proto3 int32 counters as an immutable message. A nested Adapter class handles size,
 * encode, decode and redact, and a single shared instance of it is exposed as ADAPTER. Every
 * counter defaults to 0 and a 0 counter is left out of the output, so decoding an empty byte
 * string gives all zeros. The Adapter takes its encoding, type, syntax and identity as constructor
 * arguments, and the companion supplies LENGTH_DELIMITED, this class, PROTO_3 and a null identity.
 */
package app.puzzle

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.Syntax.PROTO_3
import kotlin.reflect.KClass
import okio.ByteString

class PuzzleWorldRainbowRoadProgress(
  val current_lap: Int = 0,
  val total_laps_completed: Int = 0,
  val current_level: Int = 0,
  val completed_puzzles_in_level: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PuzzleWorldRainbowRoadProgress, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PuzzleWorldRainbowRoadProgress) return false
    if (unknownFields != other.unknownFields) return false
    if (current_lap != other.current_lap) return false
    if (total_laps_completed != other.total_laps_completed) return false
    if (current_level != other.current_level) return false
    if (completed_puzzles_in_level != other.completed_puzzles_in_level) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Int.hashCode is the value itself, so the hash is a base-37 combination of the
      // unknownFields hash and the four counters. It is cached in super.hashCode unless it comes
      // out as 0.
      result = result * 37 + current_lap.hashCode()
      result = result * 37 + total_laps_completed.hashCode()
      result = result * 37 + current_level.hashCode()
      result = result * 37 + completed_puzzles_in_level.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // All four counters are printed, including zeros, unlike the encoders, which skip them.
    result += """current_lap=$current_lap"""
    result += """total_laps_completed=$total_laps_completed"""
    result += """current_level=$current_level"""
    result += """completed_puzzles_in_level=$completed_puzzles_in_level"""
    return result.joinToString(prefix = "PuzzleWorldRainbowRoadProgress{", separator = ", ", postfix = "}")
  }

  /**
   * Declared as a public named class rather than an anonymous object, so adapters with a different
   * encoding, type, syntax or identity can be constructed from it.
   */
  class Adapter(
    `fieldEncoding`: FieldEncoding,
    `type`: KClass<*>?,
    `syntax`: Syntax,
    `identity`: PuzzleWorldRainbowRoadProgress?,
  ) : ProtoAdapter<PuzzleWorldRainbowRoadProgress>(
    `fieldEncoding`, 
    `type`, 
    null, 
    `syntax`, 
    `identity`
  ) {
    override fun encodedSize(`value`: PuzzleWorldRainbowRoadProgress): Int {
      var size = value.unknownFields.size
      // Example: current_lap 3 costs 1 key byte plus 1 varint byte, so 2 bytes. A negative int32
      // such as -1 is sign-extended to a 10-byte varint, so it takes 11 bytes with its key.
      if (value.current_lap != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(1, value.current_lap)
      if (value.total_laps_completed != 0) size +=
          ProtoAdapter.INT32.encodedSizeWithTag(2, value.total_laps_completed)
      if (value.current_level != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.current_level)
      if (value.completed_puzzles_in_level != 0) size +=
          ProtoAdapter.INT32.encodedSizeWithTag(4, value.completed_puzzles_in_level)
      return size
    }

    override fun encode(writer: ProtoWriter, `value`: PuzzleWorldRainbowRoadProgress) {
      if (value.current_lap != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.current_lap)
      if (value.total_laps_completed != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2,
          value.total_laps_completed)
      if (value.current_level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.current_level)
      if (value.completed_puzzles_in_level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4,
          value.completed_puzzles_in_level)
      writer.writeBytes(value.unknownFields)
    }

    /**
     * Counters are written from tag 4 down to tag 1 after the unknown bytes because
     * ReverseProtoWriter fills backwards. This produces the same byte order as the forward encode.
     */
    override fun encode(writer: ReverseProtoWriter, `value`: PuzzleWorldRainbowRoadProgress) {
      writer.writeBytes(value.unknownFields)
      if (value.completed_puzzles_in_level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4,
          value.completed_puzzles_in_level)
      if (value.current_level != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.current_level)
      if (value.total_laps_completed != 0) ProtoAdapter.INT32.encodeWithTag(writer, 2,
          value.total_laps_completed)
      if (value.current_lap != 0) ProtoAdapter.INT32.encodeWithTag(writer, 1, value.current_lap)
    }

    override fun decode(reader: ProtoReader): PuzzleWorldRainbowRoadProgress {
      var current_lap: Int = 0
      var total_laps_completed: Int = 0
      var current_level: Int = 0
      var completed_puzzles_in_level: Int = 0
      val unknownFields = reader.forEachTag { tag ->
        when (tag) {
          // A tag seen twice keeps its last value, and unrecognised tags are collected by
          // forEachTag into unknownFields.
          1 -> current_lap = ProtoAdapter.INT32.decode(reader)
          2 -> total_laps_completed = ProtoAdapter.INT32.decode(reader)
          3 -> current_level = ProtoAdapter.INT32.decode(reader)
          4 -> completed_puzzles_in_level = ProtoAdapter.INT32.decode(reader)
          else -> reader.readUnknownField(tag)
        }
      }
      return PuzzleWorldRainbowRoadProgress(
        current_lap = current_lap,
        total_laps_completed = total_laps_completed,
        current_level = current_level,
        completed_puzzles_in_level = completed_puzzles_in_level,
        unknownFields = unknownFields
      )
    }

    /**
     * The counters carry no redaction, so they are copied unchanged and only unknownFields is
     * cleared.
     */
    override fun redact(`value`: PuzzleWorldRainbowRoadProgress): PuzzleWorldRainbowRoadProgress =
        PuzzleWorldRainbowRoadProgress(
      current_lap = value.current_lap,
      total_laps_completed = value.total_laps_completed,
      current_level = value.current_level,
      completed_puzzles_in_level = value.completed_puzzles_in_level,
      unknownFields = ByteString.EMPTY
    )
  }

  companion object {
    /**
     * Every instance hands this adapter to Message through its constructor, and Message uses it
     * when the instance is encoded.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<PuzzleWorldRainbowRoadProgress> = Adapter(
      FieldEncoding.LENGTH_DELIMITED, 
      PuzzleWorldRainbowRoadProgress::class, 
      PROTO_3, 
      null
    )
  }
}
