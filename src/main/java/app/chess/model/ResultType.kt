/*
 * Enumerates how a game ended as a proto3 enum with wire numbers 0 to 14 and
 * RESULT_TYPE_UNSPECIFIED as the default. ADAPTER converts between these constants and their
 * numbers.
 */
package app.chess.model

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class ResultType(
  override val `value`: Int
) : WireEnum {
  /**
   * The argument is the wire number, so a constant can be renamed safely, but changing or reusing
   * a number changes how stored bytes decode.
   */
  RESULT_TYPE_UNSPECIFIED(0),
  RESULT_TYPE_CHECKMATE(1),
  RESULT_TYPE_STALEMATE(2),
  RESULT_TYPE_INSUFFICIENT_MATERIAL(3),
  RESULT_TYPE_RESIGNATION(4),
  RESULT_TYPE_DRAW_OFFER(5),
  RESULT_TYPE_TIMEOUT(6),
  RESULT_TYPE_TIMEOUT_VS_INSUFFICIENT_MATERIAL(7),
  RESULT_TYPE_ABANDONMENT(8),
  RESULT_TYPE_50_MOVE_RULE(9),
  RESULT_TYPE_THREEFOLD(10),
  RESULT_TYPE_BUGHOUSE_PARTNER_LOSE(11),
  RESULT_TYPE_THREE_CHECK(12),
  RESULT_TYPE_KING_OF_THE_HILL(13),
  RESULT_TYPE_DOUBLE_FORFEIT(14),
  ;

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ResultType> = object : EnumAdapter<ResultType>(
      ResultType::class, Syntax.PROTO_3, ResultType.RESULT_TYPE_UNSPECIFIED
    ) {
      protected override fun fromValue(`value`: Int): ResultType? {
        // The when lists each constant once. A new constant needs its number added here as well,
        // or decoding that number throws EnumConstantNotFoundException.
        when (value) {
          0 -> return RESULT_TYPE_UNSPECIFIED
          1 -> return RESULT_TYPE_CHECKMATE
          2 -> return RESULT_TYPE_STALEMATE
          3 -> return RESULT_TYPE_INSUFFICIENT_MATERIAL
          4 -> return RESULT_TYPE_RESIGNATION
          5 -> return RESULT_TYPE_DRAW_OFFER
          6 -> return RESULT_TYPE_TIMEOUT
          7 -> return RESULT_TYPE_TIMEOUT_VS_INSUFFICIENT_MATERIAL
          8 -> return RESULT_TYPE_ABANDONMENT
          9 -> return RESULT_TYPE_50_MOVE_RULE
          10 -> return RESULT_TYPE_THREEFOLD
          11 -> return RESULT_TYPE_BUGHOUSE_PARTNER_LOSE
          12 -> return RESULT_TYPE_THREE_CHECK
          13 -> return RESULT_TYPE_KING_OF_THE_HILL
          14 -> return RESULT_TYPE_DOUBLE_FORFEIT
          else -> return null
        }

      }
    }

  }
}
