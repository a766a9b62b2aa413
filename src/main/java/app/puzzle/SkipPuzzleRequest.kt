/*
 * Carries a puzzle id, a path code, a count of correct moves and a number of seconds, and
 * serializes them as proto3 fields 1 to 4 through the companion ADAPTER. Each field equal to its
 * zero value (0L, "", 0) is left out on encode and restored as that value on decode. As a result,
 * an explicit zero cannot be told apart from a field that was never set. Tags outside 1 to 4 are
 * collected into unknownFields during decode and appended after the known fields on encode.
 */
package app.puzzle

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

class SkipPuzzleRequest(
  puzzle_id: Long = 0L,
  path_code: String = "",
  correct_moves: Int = 0,
  seconds: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY) : Message<SkipPuzzleRequest, Nothing>(ADAPTER,
    unknownFields) {
  /**
   * This is encoded as a varint INT64, so a negative id always takes 10 bytes after its tag.
   */
  val puzzle_id: Long = puzzle_id

  val path_code: String = path_code

  val correct_moves: Int = correct_moves

  val seconds: Int = seconds

  // No builder is generated for this message.
  public override fun newBuilder(): Nothing = throw AssertionError()

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SkipPuzzleRequest) return false
    // unknownFields is compared too, so two requests with identical fields but different unknown
    // bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (puzzle_id != other.puzzle_id) return false
    if (path_code != other.path_code) return false
    if (correct_moves != other.correct_moves) return false
    if (seconds != other.seconds) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Long.hashCode folds the high and low 32 bits together, so the full id affects the hash.
      result = result * 37 + puzzle_id.hashCode()
      result = result * 37 + path_code.hashCode()
      result = result * 37 + correct_moves.hashCode()
      result = result * 37 + seconds.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // All four fields are printed even when they hold their zero values. path_code goes through
    // Wire's sanitize helper, while the numbers are printed as they are.
    result += """puzzle_id=$puzzle_id"""
    result += """path_code=${sanitize(path_code)}"""
    result += """correct_moves=$correct_moves"""
    result += """seconds=$seconds"""
    return result.joinToString(prefix = "SkipPuzzleRequest{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<SkipPuzzleRequest> = object : ProtoAdapter<SkipPuzzleRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      SkipPuzzleRequest::class, 
      null, 
      Syntax.PROTO_3, 
      null
    ) {
      // This must skip exactly the same defaults as both encode methods, or the length written for
      // this message will disagree with its bytes. For example, puzzle_id = 5 costs 2 bytes (1 tag
      // byte, 1 varint byte). correct_moves = -1 costs 11, because a negative INT32 is
      // sign-extended to a 10-byte varint.
      public override fun encodedSize(`value`: SkipPuzzleRequest): Int {
        var size = value.unknownFields.size
        // For example, puzzle_id = 300 needs 9 bits, which means 2 varint bytes plus 1 tag byte,
        // for 3 in total.
        if (value.puzzle_id != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(1, value.puzzle_id)
        // A string costs a tag byte, a varint length and its UTF-8 bytes, so "abc" costs 5, while
        // a non-ASCII character takes more than one byte.
        if (value.path_code != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.path_code)
        if (value.correct_moves != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(3,
            value.correct_moves)
        if (value.seconds != 0) size += ProtoAdapter.INT32.encodedSizeWithTag(4, value.seconds)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: SkipPuzzleRequest) {
        // Fields are written in ascending tag order, with the unknown bytes last.
        if (value.puzzle_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.puzzle_id)
        if (value.path_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.path_code)
        if (value.correct_moves != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.correct_moves)
        if (value.seconds != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.seconds)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: SkipPuzzleRequest) {
        // This is the mirror of the forward encode: the reverse writer prepends, so writing
        // unknown bytes first and tag 1 last yields identical output.
        writer.writeBytes(value.unknownFields)
        if (value.seconds != 0) ProtoAdapter.INT32.encodeWithTag(writer, 4, value.seconds)
        if (value.correct_moves != 0) ProtoAdapter.INT32.encodeWithTag(writer, 3, value.correct_moves)
        if (value.path_code != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.path_code)
        if (value.puzzle_id != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 1, value.puzzle_id)
      }

      public override fun decode(reader: ProtoReader): SkipPuzzleRequest {
        var puzzle_id: Long = 0L
        var path_code: String = ""
        var correct_moves: Int = 0
        var seconds: Int = 0
        // forEachTag reads until the end of this message and returns the raw bytes of every tag
        // that reached readUnknownField. Any field that does not appear keeps the zero default set
        // just above.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag overwrites the earlier value, so the last occurrence wins.
            1 -> puzzle_id = ProtoAdapter.INT64.decode(reader)
            2 -> path_code = ProtoAdapter.STRING.decode(reader)
            3 -> correct_moves = ProtoAdapter.INT32.decode(reader)
            4 -> seconds = ProtoAdapter.INT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return SkipPuzzleRequest(
          puzzle_id = puzzle_id,
          path_code = path_code,
          correct_moves = correct_moves,
          seconds = seconds,
          unknownFields = unknownFields
        )
      }

      // Redaction drops the unknown fields.
      public override fun redact(`value`: SkipPuzzleRequest): SkipPuzzleRequest = SkipPuzzleRequest(
        puzzle_id = value.puzzle_id,
        path_code = value.path_code,
        correct_moves = value.correct_moves,
        seconds = value.seconds,
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
