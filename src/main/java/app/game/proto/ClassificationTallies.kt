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

class ClassificationTallies(
    white: List<ClassificationTally> = emptyList(),
    black: List<ClassificationTally> = emptyList(),
    unknownFields: j_2 = j_2.i,
) : l_2<ClassificationTallies, Nothing>(ADAPTER, unknownFields) {
    /**
     * white and black are separate lists under field numbers 1 and 2, and either may be empty.
     */
    val white: List<ClassificationTally> = b_2.d("white", white)

    val black: List<ClassificationTally> = b_2.d("black", black)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ClassificationTallies) return false
        if (c() != other.c()) return false
        if (white != other.white) return false
        if (black != other.black) return false
        return true
    }

    /**
     * Example: c().hashCode() = 1, white.hashCode() = 2 and black.hashCode() = 3 give (1 * 37 + 2)
     * * 37 + 3 = 1446. Int overflow wraps. A total of 0 looks like not yet computed and is
     * recomputed each call.
     */
    override fun hashCode(): Int {
        var result = e
        if (result == 0) {
            result = c().hashCode()
            result = result * 37 + white.hashCode()
            result = result * 37 + black.hashCode()
            e = result
        }
        return result
    }

    public override fun toString(): String {
        val result = mutableListOf<String>()
        // Empty lists are left out of the text, so with both lists empty it prints
        // "ClassificationTallies{}".
        if (white.isNotEmpty()) result += """white=$white"""
        if (black.isNotEmpty()) result += """black=$black"""
        return result.joinToString(prefix = "ClassificationTallies{", separator = ", ", postfix = "}")
    }

    class ClassificationTalliesAdapter(
        fieldEncoding: e_2,
        type: KClass<*>,
        syntax: s0_2,
        identity: Nothing?,
    ) : o_2<ClassificationTallies>(fieldEncoding, type, syntax, identity) {
        override fun j(value: ClassificationTallies): Int = with(value) {
            var result = c().m()
            result += ClassificationTally.ADAPTER.b().k(1, white)
            result += ClassificationTally.ADAPTER.b().k(2, black)
            return result
        }

        override fun f(writer: n0_2, value: ClassificationTallies) = with(value) {
            ClassificationTally.ADAPTER.b().h(writer, 1, white)
            ClassificationTally.ADAPTER.b().h(writer, 2, black)
            writer.a(c())
        }

        /**
         * Reverse of f: c() first, then black under 2, then white under 1.
         */
        override fun g(writer: r0_2, value: ClassificationTallies) = with(value) {
            writer.e(c())
            ClassificationTally.ADAPTER.b().i(writer, 2, black)
            ClassificationTally.ADAPTER.b().i(writer, 1, white)
        }

        override fun d(reader: k0_2): ClassificationTallies {
            val white = ArrayList<ClassificationTally>()
            val black = ArrayList<ClassificationTally>()
            val token = reader.e()
            while (true) {
                val tag = reader.i()
                if (tag == -1) break
                // Each occurrence appends to its own list, so tags 1 and 2 may interleave in the
                // input and each side keeps its order.
                when (tag) {
                    1 -> white.add(ClassificationTally.ADAPTER.d(reader))
                    2 -> black.add(ClassificationTally.ADAPTER.d(reader))
                    else -> reader.o(tag)
                }
            }
            val unknownFields = reader.f(token)
            return ClassificationTallies(
                white = white,
                black = black,
                unknownFields = unknownFields
            )
        }
    }

    companion object {
        @JvmField
        val ADAPTER: ClassificationTalliesAdapter = ClassificationTalliesAdapter(
            fieldEncoding = e_2.LENGTH_DELIMITED,
            type = ClassificationTallies::class,
            syntax = s0_2.PROTO_3,
            identity = null
        )
    }
}
