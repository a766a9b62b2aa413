/*
 * Immutable proto3 message for one level in a puzzle world: its number, puzzle count, completed
 * count and a LevelState. It defines equality, hashing and text output. Encoding and decoding go
 * through PuzzleWorldLevelAdapter, held in ADAPTER. Every field has a default, 0 or
 * LEVEL_STATE_UNSPECIFIED, that matches what the adapter assumes for a missing field.
 */
package app.puzzle

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import okio.ByteString

/**
 * Level entry within a puzzle world.
 *
 * @param number           Level number.
 * @param puzzle_count     Total puzzle count.
 * @param completed_puzzles Number of completed puzzles.
 * @param state            Current level state.
 */
class PuzzleWorldLevel(
  val number: Int = 0,
  val puzzle_count: Int = 0,
  val completed_puzzles: Int = 0,
  val state: LevelState = LevelState.LEVEL_STATE_UNSPECIFIED,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PuzzleWorldLevel, Nothing>(ADAPTER, unknownFields) {
  // No builder exists for this message.
  override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PuzzleWorldLevel) return false
    // Preserved unknown bytes count toward equality, alongside the four declared fields.
    if (unknownFields != other.unknownFields) return false
    if (number != other.number) return false
    if (puzzle_count != other.puzzle_count) return false
    if (completed_puzzles != other.completed_puzzles) return false
    if (state != other.state) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // The result is cached in the base class field, and 0 means not yet computed. For example,
    // with all fields 0 and no unknown bytes, the hash works out to 0 plus the state's hash.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + number
      result = result * 37 + puzzle_count
      result = result * 37 + completed_puzzles
      result = result * 37 + state.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    // All four fields are always printed, because none of them is nullable.
    val result = mutableListOf<String>()
    result += """number=$number"""
    result += """puzzle_count=$puzzle_count"""
    result += """completed_puzzles=$completed_puzzles"""
    result += """state=$state"""
    return result.joinToString(prefix = "PuzzleWorldLevel{", separator = ", ", postfix = "}")
  }

  companion object {
    /**
     * The base Message constructor receives this adapter, so all serialisation of a level goes
     * through PuzzleWorldLevelAdapter.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<PuzzleWorldLevel> = PuzzleWorldLevelAdapter()
  }
}
