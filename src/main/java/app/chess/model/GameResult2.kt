/*
 * Lists game outcomes as a proto3 enum whose value fields are the wire numbers, with
 * RESULT_UNSPECIFIED (0) as the default used when the field is absent.
 */
package app.chess.model

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class GameResult2(
  override val `value`: Int
) : WireEnum {
  RESULT_UNSPECIFIED(0),
  RESULT_WHITE_WIN(1),
  RESULT_BLACK_WIN(2),
  RESULT_DRAW(3),
  RESULT_ABORT(4),
  ;

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GameResult2> = object : EnumAdapter<GameResult2>(
      GameResult2::class, Syntax.PROTO_3, GameResult2.RESULT_UNSPECIFIED
    ) {
      protected override fun fromValue(`value`: Int): GameResult2? {
        // Any number outside 0 to 4 gives null, which EnumAdapter reports by throwing
        // EnumConstantNotFoundException.
        when (value) {
          0 -> return RESULT_UNSPECIFIED
          1 -> return RESULT_WHITE_WIN
          2 -> return RESULT_BLACK_WIN
          3 -> return RESULT_DRAW
          4 -> return RESULT_ABORT
          else -> return null
        }

      }
    }

  }
}
