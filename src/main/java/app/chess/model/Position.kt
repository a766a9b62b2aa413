package app.chess.model

import bh.e_2
import bh.k0_2
import bh.l_2
import bh.n0_2
import bh.o_2
import bh.r0_2
import bh.s0_2
import sj.j_2

/**
 * The constructor takes active_color and castling_rights but exposes activeColor and
 * castlingRights. The decoder passes them by these parameter names, so renaming one means updating
 * d.
 */
class Position(
    pieces: List<Placement> = emptyList(),
    active_color: Color2 = Color2.COLOR_UNSPECIFIED,
    castling_rights: List<CastlingRight> = emptyList(),
    val enPassantSquare: Square? = null,
    val halfmoveClock: Int = 0,
    val fullmoveNumber: Int = 0,
    val inCheck: Boolean? = null,
    unknownFields: j_2 = j_2.i,
) : l_2<Position, Nothing>(ADAPTER, unknownFields) {
    val activeColor: Color2 = active_color

    val pieces: List<Placement> = ch.b_2.d("pieces", pieces)

    val castlingRights: List<CastlingRight> = ch.b_2.d("castling_rights", castling_rights)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Position) return false
        if (c() != other.c()) return false
        // List comparison is order-sensitive, so the same pieces in a different order make the
        // positions unequal.
        if (pieces != other.pieces) return false
        if (activeColor != other.activeColor) return false
        if (castlingRights != other.castlingRights) return false
        if (enPassantSquare !== other.enPassantSquare) return false
        if (halfmoveClock != other.halfmoveClock) return false
        if (fullmoveNumber != other.fullmoveNumber) return false
        if (inCheck != other.inCheck) return false
        return true
    }

    override fun hashCode(): Int {
        // the hash is cached in the base message once computed
        var result = e
        if (result == 0) {
            result = c().hashCode()
            result = result * 37 + pieces.hashCode()
            result = result * 37 + activeColor.hashCode()
            result = result * 37 + castlingRights.hashCode()
            result = result * 37 + enPassantSquare.hashCode()
            // The Int fields are added in directly, and Int overflow wraps. For example, a running
            // 100 with halfmoveClock 3 gives 100 * 37 + 3 = 3703.
            result = result * 37 + halfmoveClock
            result = result * 37 + fullmoveNumber
            result = result * 37 + inCheck.hashCode()
            e = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        if (pieces.isNotEmpty()) result += """pieces=$pieces"""
        // Color and both clocks are always printed, even at their defaults. The nullable fields
        // appear only when set.
        result += """active_color=$activeColor"""
        if (castlingRights.isNotEmpty()) result += """castling_rights=$castlingRights"""
        if (enPassantSquare != null) result += """en_passant_square=$enPassantSquare"""
        result += """halfmove_clock=$halfmoveClock"""
        result += """fullmove_number=$fullmoveNumber"""
        if (inCheck != null) result += """in_check=$inCheck"""
        return result.joinToString(prefix = "Position{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: o_2<Position> = object : o_2<Position>(
            e_2.LENGTH_DELIMITED,
            Position::class,
            s0_2.PROTO_3,
            null
        ) {
            override fun j(value: Position): Int {
                var size = value.c().m()
                size += Placement.ADAPTER.b().k(1, value.pieces)
                if (value.activeColor != Color2.COLOR_UNSPECIFIED) size += Color2.ADAPTER.k(2, value.activeColor)
                size += CastlingRight.ADAPTER.b().k(3, value.castlingRights)
                size += Square.ADAPTER.k(4, value.enPassantSquare)
                // Zero clocks are left off the wire, so a decoded 0 cannot be told apart from an
                // absent field. inCheck is instead a nullable Boolean handed over as it is, so
                // null, not false, marks it absent.
                if (value.halfmoveClock != 0) size += o_2.i.k(5, value.halfmoveClock)
                if (value.fullmoveNumber != 0) size += o_2.i.k(6, value.fullmoveNumber)
                size += o_2.g.k(7, value.inCheck)
                return size
            }

            override fun f(writer: n0_2, value: Position) {
                Placement.ADAPTER.b().h(writer, 1, value.pieces)
                if (value.activeColor != Color2.COLOR_UNSPECIFIED) Color2.ADAPTER.h(writer, 2, value.activeColor)
                CastlingRight.ADAPTER.b().h(writer, 3, value.castlingRights)
                Square.ADAPTER.h(writer, 4, value.enPassantSquare)
                if (value.halfmoveClock != 0) o_2.i.h(writer, 5, value.halfmoveClock)
                if (value.fullmoveNumber != 0) o_2.i.h(writer, 6, value.fullmoveNumber)
                o_2.g.h(writer, 7, value.inCheck)
                writer.a(value.c())
            }

            // These steps are the exact mirror of f, from inCheck back to pieces, with unknown
            // fields first. Keep the two in step.
            override fun g(writer: r0_2, value: Position) {
                writer.e(value.c())
                o_2.g.i(writer, 7, value.inCheck)
                if (value.fullmoveNumber != 0) o_2.i.i(writer, 6, value.fullmoveNumber)
                if (value.halfmoveClock != 0) o_2.i.i(writer, 5, value.halfmoveClock)
                Square.ADAPTER.i(writer, 4, value.enPassantSquare)
                CastlingRight.ADAPTER.b().i(writer, 3, value.castlingRights)
                if (value.activeColor != Color2.COLOR_UNSPECIFIED) Color2.ADAPTER.i(writer, 2, value.activeColor)
                Placement.ADAPTER.b().i(writer, 1, value.pieces)
            }

            override fun d(reader: k0_2): Position {
                val pieces = mutableListOf<Placement>()
                var activeColor: Color2 = Color2.COLOR_UNSPECIFIED
                val castlingRights = mutableListOf<CastlingRight>()
                var enPassantSquare: Square? = null
                var halfmoveClock: Int = 0
                var fullmoveNumber: Int = 0
                var inCheck: Boolean? = null
                val token = reader.e()
                while (true) {
                    val tag = reader.i()
                    // -1 marks the end of the message
                    if (tag == -1) break
                    when (tag) {
                        1 -> pieces.add(Placement.ADAPTER.d(reader))
                        // An unknown color number is kept as an unknown varint under tag 2, and
                        // activeColor keeps its earlier value.
                        2 -> try {
                            activeColor = Color2.ADAPTER.d(reader)
                        } catch (e: o_2.a_2) {
                            reader.a(tag, e_2.VARINT, e.b.toLong())
                        }
                        3 -> castlingRights.add(CastlingRight.ADAPTER.d(reader))
                        // An unknown square number leaves enPassantSquare at null, or at its
                        // earlier value, and is kept as an unknown varint under tag 4.
                        4 -> try {
                            enPassantSquare = Square.ADAPTER.d(reader)
                        } catch (e: o_2.a_2) {
                            reader.a(tag, e_2.VARINT, e.b.toLong())
                        }
                        // A repeated tag 5, 6 or 7 overwrites the earlier one, so the last read
                        // wins. Missing ones stay 0, 0 and null.
                        5 -> halfmoveClock = o_2.i.d(reader)
                        6 -> fullmoveNumber = o_2.i.d(reader)
                        7 -> inCheck = o_2.g.d(reader)
                        else -> reader.o(tag)
                    }
                }
                val unknownFields = reader.f(token)
                return Position(
                    pieces = pieces,
                    active_color = activeColor,
                    castling_rights = castlingRights,
                    enPassantSquare = enPassantSquare,
                    halfmoveClock = halfmoveClock,
                    fullmoveNumber = fullmoveNumber,
                    inCheck = inCheck,
                    unknownFields = unknownFields
                )
            }
        }
    }
}
