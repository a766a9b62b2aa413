/*
 * Wraps an optional PuzzleWorldPuzzle as protobuf field 1 and converts it through the companion
 * ADAPTER. A null puzzle means the field is absent: nothing is written for it, and decode leaves
 * it null when tag 1 never appears. Every other tag is kept as raw unknownFields and written back
 * after the puzzle on encode.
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

class SkipPuzzleResponse(
  puzzle: PuzzleWorldPuzzle? = null,
  unknownFields: ByteString = ByteString.EMPTY) : Message<SkipPuzzleResponse, Nothing>(ADAPTER,
    unknownFields) {
  /**
   * This is null when the puzzle was not passed to the constructor or tag 1 was missing from the
   * decoded bytes, so callers must handle null.
   */
  val puzzle: PuzzleWorldPuzzle? = puzzle

  // No builder is generated for this message.
  public override fun newBuilder(): Nothing = throw AssertionError()

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SkipPuzzleResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (puzzle != other.puzzle) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null puzzle contributes 0 to the cached hash.
      result = result * 37 + puzzle.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // Without a puzzle, this prints as "SkipPuzzleResponse{}".
    if (puzzle != null) result += """puzzle=$puzzle"""
    return result.joinToString(prefix = "SkipPuzzleResponse{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<SkipPuzzleResponse> = object : ProtoAdapter<SkipPuzzleResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      SkipPuzzleResponse::class, 
      null, 
      Syntax.PROTO_3, 
      null
    ) {
      public override fun encodedSize(`value`: SkipPuzzleResponse): Int {
        var size = value.unknownFields.size
        // The nested puzzle costs a tag byte, a varint length prefix and the puzzle's own encoded
        // size.
        if (value.puzzle != null) size += PuzzleWorldPuzzle.ADAPTER.encodedSizeWithTag(1, value.puzzle)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: SkipPuzzleResponse) {
        if (value.puzzle != null) PuzzleWorldPuzzle.ADAPTER.encodeWithTag(writer, 1, value.puzzle)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: SkipPuzzleResponse) {
        // The reverse writer prepends, so unknown bytes go first and the puzzle last, giving the
        // same order as the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.puzzle != null) PuzzleWorldPuzzle.ADAPTER.encodeWithTag(writer, 1, value.puzzle)
      }

      public override fun decode(reader: ProtoReader): SkipPuzzleResponse {
        var puzzle: PuzzleWorldPuzzle? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, the last decoded puzzle replaces the earlier ones.
            1 -> puzzle = PuzzleWorldPuzzle.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return SkipPuzzleResponse(
          puzzle = puzzle,
          unknownFields = unknownFields
        )
      }

      // Redaction drops the unknown fields and redacts the nested message.
      public override fun redact(`value`: SkipPuzzleResponse): SkipPuzzleResponse = SkipPuzzleResponse(
        puzzle = value.puzzle?.let(PuzzleWorldPuzzle.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
