/*
 * Records progress along a path in an immutable Wire message with three proto3 fields: a world
 * code and two Int counters. ADAPTER writes each field only when it differs from its default,
 * which is an empty string or 0. unknownFields go after the fields with the forward writer and
 * before them with the reverse writer. decode starts from the defaults and overwrites them as tags
 * arrive. redact keeps every field value and only clears unknownFields.
 */
package app.puzzle

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoReader
import com.squareup.wire.Message
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString
import com.squareup.wire.internal.sanitize

class PuzzleWorldPathProgress(
  current_world_code: String,
  current_level: Int,
  completed_puzzles_in_level: Int,
  unknownFields: ByteString,
) : Message<PuzzleWorldPathProgress, Nothing>(ADAPTER, unknownFields) {
  /**
   * The builder type is Nothing; calling this always throws AssertionError.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  val current_world_code: String = current_world_code

  val current_level: Int = current_level

  val completed_puzzles_in_level: Int = completed_puzzles_in_level

  /**
   * All-default progress: an empty code, level 0, nothing completed and no unknown fields. Every
   * encode condition below is false for it, so no field bytes are written.
   */
  constructor() : this("", 0, 0, ByteString.EMPTY)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PuzzleWorldPathProgress) return false
    // unknownFields counts toward equality, so a decoded copy that carried extra tags is unequal
    // to one built with the same three values.
    return unknownFields == other.unknownFields &&
        current_world_code == other.current_world_code &&
        current_level == other.current_level &&
        completed_puzzles_in_level == other.completed_puzzles_in_level
  }

  override fun hashCode(): Int {
    // Cached in e; 0 means not computed yet.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + current_world_code.hashCode()
      result = result * 37 + current_level.hashCode()
      // For example, a unknownFields hash of 1, a code hash of 2, level 3 and 4 completed give ((1 * 37 + 2)
      // * 37 + 3) * 37 + 4 = 53506.
      result = result * 37 + completed_puzzles_in_level.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String = buildString {
    append("PuzzleWorldPathProgress{")
    val parts = mutableListOf<String>()
    // All three fields are printed even at their defaults, so the no-argument instance still shows
    // current_level=0 and completed_puzzles_in_level=0.
    parts.add("current_world_code=${sanitize(current_world_code)}")
    parts.add("current_level=$current_level")
    parts.add("completed_puzzles_in_level=$completed_puzzles_in_level")
    this.append(parts.joinToString(", "))
    append("}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PuzzleWorldPathProgress> = object : ProtoAdapter<PuzzleWorldPathProgress>(
      FieldEncoding.LENGTH_DELIMITED,
      PuzzleWorldPathProgress::class,
      null, Syntax.PROTO_3,
      null,
    ) {
      // Keep these conditions in step with both encode methods, so the size covers exactly the fields written.
      override fun encodedSize(`value`: PuzzleWorldPathProgress): Int {
        var size = value.unknownFields.size
        if (value.current_world_code != "") {
          size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.current_world_code)
        }
        // Counters are only compared with 0, not range-checked, so a negative level is written
        // like any other non-zero value.
        if (value.current_level != 0) {
          size += ProtoAdapter.INT32.encodedSizeWithTag(2, value.current_level)
        }
        if (value.completed_puzzles_in_level != 0) {
          size += ProtoAdapter.INT32.encodedSizeWithTag(3, value.completed_puzzles_in_level)
        }
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PuzzleWorldPathProgress) {
        if (value.current_world_code != "") {
          ProtoAdapter.STRING.encodeWithTag(writer, 1, value.current_world_code)
        }
        if (value.current_level != 0) {
          ProtoAdapter.INT32.encodeWithTag(writer, 2, value.current_level)
        }
        if (value.completed_puzzles_in_level != 0) {
          ProtoAdapter.INT32.encodeWithTag(writer, 3, value.completed_puzzles_in_level)
        }
        // unknownFields follow tag 3, so re-encoding a decoded message moves any leftover tags
        // after the known fields.
        writer.writeBytes(value.unknownFields)
      }

      // Reverse of the forward encode: unknownFields first, then tags 3, 2, 1. Add any new field at the mirrored position in
      // both both encode methods.
      override fun encode(writer: ReverseProtoWriter, `value`: PuzzleWorldPathProgress) {
        writer.writeBytes(value.unknownFields)
        if (value.completed_puzzles_in_level != 0) {
          ProtoAdapter.INT32.encodeWithTag(writer, 3, value.completed_puzzles_in_level)
        }
        if (value.current_level != 0) {
          ProtoAdapter.INT32.encodeWithTag(writer, 2, value.current_level)
        }
        if (value.current_world_code != "") {
          ProtoAdapter.STRING.encodeWithTag(writer, 1, value.current_world_code)
        }
      }

      override fun decode(reader: ProtoReader): PuzzleWorldPathProgress {
        var currentWorldCode = ""
        var currentLevel = 0
        var completedPuzzlesInLevel = 0

        // The loop ends on tag -1, and the token is then handed to endMessageAndGetUnknownFields
        // to close this message.
        val token = reader.beginMessage()
        while (true) {
          val tag = reader.nextTag()
          if (tag == -1) break
          // A repeated tag keeps its last value. Unknown tags go to reader.readUnknownField.
          when (tag) {
            1 -> currentWorldCode = ProtoAdapter.STRING.decode(reader) as String
            2 -> currentLevel = ProtoAdapter.INT32.decode(reader) as Int
            3 -> completedPuzzlesInLevel = ProtoAdapter.INT32.decode(reader) as Int
            else -> reader.readUnknownField(tag)
          }
        }

        // A field absent from the input keeps its default, so decoding the encoding of the
        // no-argument instance gives back an equal value.
        return PuzzleWorldPathProgress(
          current_world_code = currentWorldCode,
          current_level = currentLevel,
          completed_puzzles_in_level = completedPuzzlesInLevel,
          unknownFields = reader.endMessageAndGetUnknownFields(token),
        )
      }

      // Nothing is masked: all three values are carried across unchanged, and only unknownFields
      // is replaced with ByteString.EMPTY.
      override fun redact(value: PuzzleWorldPathProgress): PuzzleWorldPathProgress = PuzzleWorldPathProgress(
        current_world_code = value.current_world_code,
        current_level = value.current_level,
        completed_puzzles_in_level = value.completed_puzzles_in_level,
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
