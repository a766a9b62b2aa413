/*
 * Enumerates chess piece kinds with their protobuf numbers, plus an adapter that maps numbers to
 * constants, using PIECE_TYPE_UNSPECIFIED (0) as its default.
 */
package app.puzzle

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

public enum class PieceType(
  override val `value`: Int,
) : WireEnum {
  PIECE_TYPE_UNSPECIFIED(0),
  /**
   * 士兵
   */
  PIECE_TYPE_PAWN(1),
  /**
   * 馬
   */
  PIECE_TYPE_KNIGHT(2),
  /**
   * 象
   */
  PIECE_TYPE_BISHOP(3),
  /**
   * 車
   */
  PIECE_TYPE_ROOK(4),
  /**
   * 皇后
   */
  PIECE_TYPE_QUEEN(5),
  /**
   * 將
   */
  PIECE_TYPE_KING(6),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PieceType> = object : EnumAdapter<PieceType>(
      PieceType::class, 
      Syntax.PROTO_3, 
      PIECE_TYPE_UNSPECIFIED
    ) {
      public override fun fromValue(`value`: Int): PieceType? = PieceType.fromValue(value)
    }

    /**
     * Numbers outside 0 to 6 yield null, which EnumAdapter reports by throwing
     * EnumConstantNotFoundException. Adding a constant therefore needs a matching branch here as
     * well.
     */
    @JvmStatic
    public fun fromValue(`value`: Int): PieceType? = when (value) {
      0 -> PIECE_TYPE_UNSPECIFIED
      1 -> PIECE_TYPE_PAWN
      2 -> PIECE_TYPE_KNIGHT
      3 -> PIECE_TYPE_BISHOP
      4 -> PIECE_TYPE_ROOK
      5 -> PIECE_TYPE_QUEEN
      6 -> PIECE_TYPE_KING
      else -> null
    }
  }
}
