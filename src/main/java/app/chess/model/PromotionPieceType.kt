package app.chess.model

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.WireEnum
import com.squareup.wire.Syntax

/**
 * Piece types available for pawn promotion (excludes King)
 */
enum class PromotionPieceType(
  override val value: Int,
) : WireEnum {
  /**
   * These numbers are the wire values, so renumbering a constant changes how existing encoded
   * messages decode.
   */
  PROMOTION_PIECE_TYPE_UNSPECIFIED(0),
  PROMOTION_PIECE_TYPE_KNIGHT(1),
  PROMOTION_PIECE_TYPE_BISHOP(2),
  PROMOTION_PIECE_TYPE_ROOK(3),
  PROMOTION_PIECE_TYPE_QUEEN(4),
  ;

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PromotionPieceType> = object : EnumAdapter<PromotionPieceType>(
        PromotionPieceType::class,
        Syntax.PROTO_3,
        PROMOTION_PIECE_TYPE_UNSPECIFIED) {
      // Maps a wire value to its constant, or null when the value is unknown.
      override fun fromValue(value: Int): PromotionPieceType? = when (value) {
        // Any number outside 0 to 4 maps to null, not to a constant.
        0 -> PROMOTION_PIECE_TYPE_UNSPECIFIED
        1 -> PROMOTION_PIECE_TYPE_KNIGHT
        2 -> PROMOTION_PIECE_TYPE_BISHOP
        3 -> PROMOTION_PIECE_TYPE_ROOK
        4 -> PROMOTION_PIECE_TYPE_QUEEN
        else -> null
      }
    }
  }
}
