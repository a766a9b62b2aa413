/*
 * Holds one puzzle's id, two strings, two integers, a Color2 value, a flag and a list of
 * PuzzleTheme as an immutable proto3 message. Serialisation is handed to the separate
 * PuzzleWorldPuzzleAdapter held in ADAPTER. This class supplies equality, hashing, text output and
 * copy.
 */
package app.puzzle

import app.chess.model.Color2
import app.chess.model.Color2.COLOR_UNSPECIFIED
import com.squareup.wire.FieldEncoding.LENGTH_DELIMITED
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import okio.ByteString

class PuzzleWorldPuzzle(
  public val puzzleId: Long = 0L,
  public val fen: String = "",
  public val moves: String = "",
  public val rating: Int = 0,
  public val puzzlePosition: Int = 0,
  public val userColor: Color2 = COLOR_UNSPECIFIED,
  public val userMovesFirst: Boolean = false,
  themes: List<PuzzleTheme> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<PuzzleWorldPuzzle, Nothing>(ADAPTER, unknownFields) {
  /**
   * The constructor's list is passed through immutableCopyOf, so the message exposes a read-only
   * themes list.
   */
  public val themes: List<PuzzleTheme> = immutableCopyOf("themes", themes)

  // This message has no builder.
  override fun newBuilder(): Nothing =
      throw AssertionError("Builders are not generated for this message")

  /**
   * Lists compare element by element, so the same themes in a different order make two puzzles
   * unequal. Unknown bytes count as well.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PuzzleWorldPuzzle) return false
    if (unknownFields != other.unknownFields) return false
    if (puzzleId != other.puzzleId) return false
    if (fen != other.fen) return false
    if (moves != other.moves) return false
    if (rating != other.rating) return false
    if (puzzlePosition != other.puzzlePosition) return false
    if (userColor != other.userColor) return false
    if (userMovesFirst != other.userMovesFirst) return false
    if (themes != other.themes) return false
    return true
  }

  /**
   * The hash is cached in the base class field, with zero meaning not yet computed, so a hash that
   * really is zero is recomputed on each call.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + puzzleId.hashCode()
      result = result * 37 + fen.hashCode()
      result = result * 37 + moves.hashCode()
      result = result * 37 + rating.hashCode()
      result = result * 37 + puzzlePosition.hashCode()
      result = result * 37 + userColor.hashCode()
      result = result * 37 + userMovesFirst.hashCode()
      result = result * 37 + themes.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * puzzleId is printed under the label id, and both strings go through sanitize. themes appears
   * only when the list is not empty.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """id=$puzzleId"""
    result += """fen=${sanitize(fen)}"""
    result += """moves=${sanitize(moves)}"""
    result += """rating=$rating"""
    result += """puzzle_position=$puzzlePosition"""
    result += """user_color=$userColor"""
    result += """user_moves_first=$userMovesFirst"""
    if (themes.isNotEmpty()) result += """themes=$themes"""
    return result.joinToString(prefix = "PuzzleWorldPuzzle{", separator = ", ", postfix = "}")
  }

  /**
   * A new themes list goes through immutableCopyOf again in the constructor, and the unknown bytes
   * are kept unless replaced.
   */
  public fun copy(
    puzzleId: Long = this.puzzleId,
    fen: String = this.fen,
    moves: String = this.moves,
    rating: Int = this.rating,
    puzzlePosition: Int = this.puzzlePosition,
    userColor: Color2 = this.userColor,
    userMovesFirst: Boolean = this.userMovesFirst,
    themes: List<PuzzleTheme> = this.themes,
    unknownFields: ByteString = this.unknownFields,
  ): PuzzleWorldPuzzle = PuzzleWorldPuzzle(puzzleId, fen, moves, rating, puzzlePosition, userColor,
      userMovesFirst, themes, unknownFields)

  public companion object {
    // Because of @JvmField, Java code reads ADAPTER as a static field. The adapter is built with
    // null as its identity value.
    @JvmField
    public val ADAPTER: ProtoAdapter<PuzzleWorldPuzzle> = PuzzleWorldPuzzleAdapter(LENGTH_DELIMITED,
        PuzzleWorldPuzzle::class, PROTO_3, null)
  }
}
