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
 * Both lists default to empty. Field numbers are arrows 1 and squares 2, and toString leaves out a
 * list that is empty.
 */
class ArrowsAndSquares(
    arrows: List<Arrow> = emptyList(),
    squares: List<Square> = emptyList(),
    unknownFields: j_2 = j_2.i,
) : l_2<ArrowsAndSquares, Nothing>(ADAPTER, unknownFields) {
    val arrows: List<Arrow> = ch.b_2.d("arrows", arrows)

    val squares: List<Square> = ch.b_2.d("squares", squares)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ArrowsAndSquares) return false
        if (c() != other.c()) return false
        if (arrows != other.arrows) return false
        if (squares != other.squares) return false
        return true
    }

    override fun hashCode(): Int {
        // the hash is cached in the base message once computed
        var result = e
        if (result == 0) {
            result = c().hashCode()
            result = result * 37 + arrows.hashCode()
            result = result * 37 + squares.hashCode()
            e = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        if (arrows.isNotEmpty()) result += """arrows=$arrows"""
        if (squares.isNotEmpty()) result += """squares=$squares"""
        return result.joinToString(prefix = "ArrowsAndSquares{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: o_2<ArrowsAndSquares> = object : o_2<ArrowsAndSquares>(
            e_2.LENGTH_DELIMITED,
            ArrowsAndSquares::class,
            s0_2.PROTO_3,
            null
        ) {
            // These sizes must match what f writes, field for field, or the length prefix will
            // disagree with the bytes.
            override fun j(value: ArrowsAndSquares): Int {
                var size = value.c().m()
                size += Arrow.ADAPTER.b().k(1, value.arrows)
                size += Square.ADAPTER.b().k(2, value.squares)
                return size
            }

            override fun f(writer: n0_2, value: ArrowsAndSquares) {
                Arrow.ADAPTER.b().h(writer, 1, value.arrows)
                Square.ADAPTER.b().h(writer, 2, value.squares)
                writer.a(value.c())
            }

            // Squares are written before arrows, the exact mirror of f, with unknown fields first.
            override fun g(writer: r0_2, value: ArrowsAndSquares) {
                writer.e(value.c())
                Square.ADAPTER.b().i(writer, 2, value.squares)
                Arrow.ADAPTER.b().i(writer, 1, value.arrows)
            }

            override fun d(reader: k0_2): ArrowsAndSquares {
                val arrows = mutableListOf<Arrow>()
                val squares = mutableListOf<Square>()
                val token = reader.e()
                while (true) {
                    val tag = reader.i()
                    // -1 marks the end of the message
                    if (tag == -1) break
                    when (tag) {
                        // There is no catch here, so any exception while decoding an arrow ends
                        // the whole decode.
                        1 -> arrows.add(Arrow.ADAPTER.d(reader))
                        // A square number this code does not know is kept as an unknown varint
                        // under tag 2 and left out of squares. The decoded list can therefore be
                        // shorter than the data on the wire.
                        2 -> try {
                            if (reader.d()) {
                                squares.add(Square.ADAPTER.d(reader))
                            }
                        } catch (e: o_2.a_2) {
                            reader.a(tag, e_2.VARINT, e.b.toLong())
                        }
                        else -> reader.o(tag)
                    }
                }
                val unknownFields = reader.f(token)
                return ArrowsAndSquares(
                    arrows = arrows,
                    squares = squares,
                    unknownFields = unknownFields
                )
            }
        }
    }
}
