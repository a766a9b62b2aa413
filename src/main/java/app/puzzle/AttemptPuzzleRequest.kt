/*
 * Represents one puzzle attempt as an immutable proto3 message and converts it to and from
 * protobuf bytes through the ADAPTER in its companion. Each of the five fields goes on the wire
 * only when it differs from its proto3 default, so a request built with no arguments encodes to
 * just its unknown fields. Decoding gathers each tag into locals, keeps unrecognised tags as
 * unknown bytes and builds a new instance. equals, hashCode and copy all carry those unknown bytes
 * along.
 */
package app.puzzle

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.internal.sanitize
import okio.ByteString

 class AttemptPuzzleRequest(
  /**
   * The puzzle that the user is attempting
   */
  public val puzzle_id: Long = 0L,
  /**
   * Whether the user solved the puzzle
   */
  public val is_solved: Boolean = false,
  public val path_code: String = "",
  /**
   * The number of correct moves that the user played
   */
  public val correct_moves: Int = 0,
  /**
   * The amount of time user spent to solve the puzzle (in seconds)
   */
  public val seconds: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<AttemptPuzzleRequest, Nothing>(ADAPTER, unknownFields) {
  // This message has no builder.
  override fun newBuilder(): Nothing =
      throw AssertionError("Builders are not generated for this message")

  /**
   * Unknown bytes are compared first, so two requests with the same five values but different
   * extra tags from their sources are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is AttemptPuzzleRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (puzzle_id != other.puzzle_id) return false
    if (is_solved != other.is_solved) return false
    if (path_code != other.path_code) return false
    if (correct_moves != other.correct_moves) return false
    if (seconds != other.seconds) return false
    return true
  }

  /**
   * The hash is cached in the base class field, and zero means not yet computed, so a mix that
   * really comes to zero is redone on each call. Fields are folded in declaration order with the
   * multiplier 37, starting from the unknown bytes.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + puzzle_id.hashCode()
      result = result * 37 + is_solved.hashCode()
      result = result * 37 + path_code.hashCode()
      result = result * 37 + correct_moves.hashCode()
      result = result * 37 + seconds.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * All five fields are always listed, even at their defaults, and only path_code passes through
   * sanitize.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """puzzle_id=$puzzle_id"""
    result += """is_solved=$is_solved"""
    result += """path_code=${sanitize(path_code)}"""
    result += """correct_moves=$correct_moves"""
    result += """seconds=$seconds"""
    return result.joinToString(prefix = "AttemptPuzzleRequest{", separator = ", ", postfix = "}")
  }

  public fun copy(
    puzzle_id: Long = this.puzzle_id,
    is_solved: Boolean = this.is_solved,
    path_code: String = this.path_code,
    correct_moves: Int = this.correct_moves,
    seconds: Int = this.seconds,
    unknownFields: ByteString = this.unknownFields,
  ): AttemptPuzzleRequest = AttemptPuzzleRequest(puzzle_id, is_solved, path_code, correct_moves,
      seconds, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<AttemptPuzzleRequest> = object :
        ProtoAdapter<AttemptPuzzleRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      AttemptPuzzleRequest::class, 
      null, 
      PROTO_3, 
      null
    ) {
      // This sum must match what encode writes, since an enclosing message uses it for the length
      // prefix. Example: puzzle_id 5, is_solved true, path_code "abc" and seconds 300 give 2 + 2 +
      // 5 + 3 = 12 bytes. That is a tag byte each, then one varint byte for 5, one byte for true,
      // a length byte plus three for the string, and two varint bytes for 300.
      public override fun encodedSize(`value`: AttemptPuzzleRequest): Int {
        var size = value.unknownFields.size
        if (value.puzzle_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.puzzle_id)
        if (value.is_solved) size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.is_solved)
        if (value.path_code != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.path_code)
        if (value.correct_moves != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(4,
            value.correct_moves)
        if (value.seconds != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(5, value.seconds)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: AttemptPuzzleRequest) {
        if (value.puzzle_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.puzzle_id)
        if (value.is_solved) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_solved)
        if (value.path_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.path_code)
        if (value.correct_moves != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.correct_moves)
        if (value.seconds != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.seconds)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter builds from the end, so the unknown bytes go in first and the tags run
      // from 5 down to 1. The bytes come out in the same order as the forward encode.
      public override fun encode(writer: ReverseProtoWriter, `value`: AttemptPuzzleRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.seconds != 0) ProtoAdapter.INT32.encodeWithTag(writer, 5, value.seconds)
        if (value.correct_moves != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4,
            value.correct_moves)
        if (value.path_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.path_code)
        if (value.is_solved) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_solved)
        if (value.puzzle_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.puzzle_id)
      }

      // Locals start at the proto3 defaults, so a missing tag leaves its field there and a
      // repeated tag keeps its last value. readUnknownField saves any other tag into the bytes
      // that forEachTag returns.
      public override fun decode(reader: ProtoReader): AttemptPuzzleRequest {
        var puzzle_id: Long = 0L
        var is_solved: Boolean = false
        var path_code: String = ""
        var correct_moves: Int = 0
        var seconds: Int = 0
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> puzzle_id = ProtoAdapter.INT64.decode(reader)
            2 -> is_solved = ProtoAdapter.BOOL.decode(reader)
            3 -> path_code = ProtoAdapter.STRING.decode(reader)
            4 -> correct_moves = ProtoAdapter.INT32.decode(reader)
            5 -> seconds = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return AttemptPuzzleRequest(
          puzzle_id = puzzle_id,
          is_solved = is_solved,
          path_code = path_code,
          correct_moves = correct_moves,
          seconds = seconds,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are dropped; all five values are kept as they are.
      public override fun redact(`value`: AttemptPuzzleRequest): AttemptPuzzleRequest = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
