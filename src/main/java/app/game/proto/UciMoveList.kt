package app.game.proto

import bh.e_2
import bh.k0_2
import bh.l_2
import bh.n0_2
import bh.o_2
import bh.r0_2
import bh.s0_2
import ch.b_2
import kotlin.reflect.KClass
import sj.j_2

class UciMoveList(
    moves: List<String> = emptyList(),
    unknownFields: j_2 = j_2.i,
) : l_2<UciMoveList, Nothing>(ADAPTER, unknownFields) {
    val moves: List<String> = b_2.d("moves", moves)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is UciMoveList) return false
        if (c() != other.c()) return false
        if (moves != other.moves) return false
        return true
    }

    /**
     * Computed once and kept in e; a total of 0 looks the same as not yet computed, so it is
     * recomputed on every call. Example: c().hashCode() = 2 and moves.hashCode() = 5 give 2 * 37 +
     * 5 = 79.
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
        if (moves.isNotEmpty()) result += """moves=${b_2.i(moves)}"""
        return result.joinToString(prefix = "UciMoveList{", separator = ", ", postfix = "}")
    }

    class UciMoveListAdapter(
        fieldEncoding: e_2,
        type: KClass<*>,
        syntax: s0_2,
        identity: Nothing?,
    ) : o_2<UciMoveList>(fieldEncoding, type, syntax, identity) {
        override fun j(value: UciMoveList): Int = with(value) {
            var result = c().m()
            // Field number 1 here must match the number used in f, g and d.
            result += o_2.r.b().k(1, moves)
            return result
        }

        override fun f(writer: n0_2, value: UciMoveList) = with(value) {
            o_2.r.b().h(writer, 1, moves)
            writer.a(c())
        }

        /**
         * Writes c() first and field 1 after it, the reverse of f; keep the two in step when
         * adding a field.
         */
        override fun g(writer: r0_2, value: UciMoveList) = with(value) {
            writer.e(c())
            o_2.r.b().i(writer, 1, moves)
        }

        override fun d(reader: k0_2): UciMoveList {
            val moves = ArrayList<String>()
            val token = reader.e()
            while (true) {
                val tag = reader.i()
                if (tag == -1) break
                when (tag) {
                    // Each tag 1 appends one entry, so input order is kept, and input with no tag
                    // 1 gives an empty list.
                    1 -> moves.add(o_2.r.d(reader))
                    else -> reader.o(tag)
                }
            }
            val unknownFields = reader.f(token)
            return UciMoveList(
                moves = moves,
                unknownFields = unknownFields
            )
        }
    }

    companion object {
        @JvmField
        val ADAPTER: UciMoveListAdapter = UciMoveListAdapter(
            fieldEncoding = e_2.LENGTH_DELIMITED,
            type = UciMoveList::class,
            syntax = s0_2.PROTO_3,
            identity = null
        )
    }
}
