/*
 * Maps the six chess piece kinds, plus an unspecified zero, to their proto3 enum numbers. ADAPTER
 * reads and writes them as varints and treats PIECE_TYPE_UNSPECIFIED as the default.
 */
package app.chess.model

import com.squareup.wire.EnumAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class PieceType(
    override val `value`: Int,
) : WireEnum {
    PIECE_TYPE_UNSPECIFIED(0),
    PIECE_TYPE_PAWN(1),
    PIECE_TYPE_KNIGHT(2),
    PIECE_TYPE_BISHOP(3),
    PIECE_TYPE_ROOK(4),
    PIECE_TYPE_QUEEN(5),
    PIECE_TYPE_KING(6),
    ;

    companion object {
        @JvmField
        val ADAPTER: EnumAdapter<PieceType> = object : EnumAdapter<PieceType>(
            PieceType::class,
            Syntax.PROTO_3,
            PIECE_TYPE_UNSPECIFIED
        ) {
            override fun fromValue(`value`: Int): PieceType? = PieceType.fromValue(value)
        }

        /**
         * Returns null for any number outside 0 to 6, which makes ADAPTER's decode throw
         * EnumConstantNotFoundException for callers to handle.
         */
        fun fromValue(`value`: Int): PieceType? = when (value) {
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
