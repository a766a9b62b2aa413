package app.game.proto

import bh.e_2
import bh.k0_2
import bh.l_2
import bh.n0_2
import bh.o_2
import bh.r0_2
import bh.s0_2
import ch.b_2
import app.chess.model.Move
import kotlin.reflect.KClass
import sj.j_2

/**
 * Holds Move values under field 1, the same layout as UciMoveList but with Move instead of String.
 */
class MoveList(
    moves: List<Move> = emptyList(),
    unknownFields: j_2 = j_2.i,
) : l_2<MoveList, Nothing>(ADAPTER, unknownFields) {
    val moves: List<Move> = b_2.d("moves", moves)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is MoveList) return false
        if (c() != other.c()) return false
        if (moves != other.moves) return false
        return true
    }

    /**
     * Kept in e; a total of 0 looks like not yet computed and is recomputed each call. Example:
     * c().hashCode() = 3 and moves.hashCode() = 4 give 3 * 37 + 4 = 115.
     */
    override fun hashCode(): Int {
        var result = e
        if (result == 0) {
            result = c().hashCode()
            result = result * 37 + moves.hashCode()
            e = result
        }
        return result
    }

    public override fun toString(): String {
        val result = mutableListOf<String>()
        if (moves.isNotEmpty()) result += """moves=$moves"""
        return result.joinToString(prefix = "MoveList{", separator = ", ", postfix = "}")
    }

    class MoveListAdapter(
        fieldEncoding: e_2,
        type: KClass<*>,
        syntax: s0_2,
        identity: Nothing?,
    ) : o_2<MoveList>(fieldEncoding, type, syntax, identity) {
        override fun j(value: MoveList): Int = with(value) {
            var result = c().m()
            result += Move.ADAPTER.b().k(1, moves)
            return result
        }

        override fun f(writer: n0_2, value: MoveList) = with(value) {
            Move.ADAPTER.b().h(writer, 1, moves)
            writer.a(c())
        }

        /**
         * Writes in the reverse order of f, with c() before field 1.
         */
        override fun g(writer: r0_2, value: MoveList) = with(value) {
            writer.e(c())
            Move.ADAPTER.b().i(writer, 1, moves)
        }

        override fun d(reader: k0_2): MoveList {
            val moves = ArrayList<Move>()
            val token = reader.e()
            while (true) {
                val tag = reader.i()
                if (tag == -1) break
                when (tag) {
                    // One Move is decoded for each tag 1 and appended; with no tag 1 the list
                    // stays empty.
                    1 -> moves.add(Move.ADAPTER.d(reader))
                    else -> reader.o(tag)
                }
            }
            val unknownFields = reader.f(token)
            return MoveList(
                moves = moves,
                unknownFields = unknownFields
            )
        }
    }

    companion object {
        @JvmField
        val ADAPTER: MoveListAdapter = MoveListAdapter(
            fieldEncoding = e_2.LENGTH_DELIMITED,
            type = MoveList::class,
            syntax = s0_2.PROTO_3,
            identity = null
        )
    }
}
