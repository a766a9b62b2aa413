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

class UnanalyzableGame(
    val torch_only: UnanalyzableGameTorchOnly? = null,
    val impractical: UnanalyzableGameImpractical? = null,
    unknownFields: j_2 = j_2.i,
) : l_2<UnanalyzableGame, Nothing>(ADAPTER, unknownFields) {
    init {
        require(b_2.a(torch_only, impractical) <= 1) {
            "At most one of torch_only, impractical may be non-null"
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is UnanalyzableGame) return false
        if (c() != other.c()) return false
        if (torch_only != other.torch_only) return false
        if (impractical != other.impractical) return false
        return true
    }

    /**
     * Kept in e once computed. A null field hashes to 0. Example: c().hashCode() = 1 with both
     * fields null gives (1 * 37 + 0) * 37 + 0 = 1369.
     */
    override fun hashCode(): Int {
        var result = e
        if (result == 0) {
            result = c().hashCode()
            result = result * 37 + torch_only.hashCode()
            result = result * 37 + impractical.hashCode()
            e = result
        }
        return result
    }

    public override fun toString(): String {
        val result = mutableListOf<String>()
        if (torch_only != null) result += """torch_only=$torch_only"""
        if (impractical != null) result += """impractical=$impractical"""
        return result.joinToString(prefix = "UnanalyzableGame{", separator = ", ", postfix = "}")
    }

    class UnanalyzableGameAdapter(
        fieldEncoding: e_2,
        type: KClass<*>,
        syntax: s0_2,
        identity: Nothing?,
    ) : o_2<UnanalyzableGame>(fieldEncoding, type, syntax, identity) {
        /**
         * Each field adds its term under the same number that f writes it with; j, f, g and d must
         * all agree on 1 and 2.
         */
        override fun j(value: UnanalyzableGame): Int = with(value) {
            var result = c().m()
            result += UnanalyzableGameTorchOnly.ADAPTER.k(1, torch_only)
            result += UnanalyzableGameImpractical.ADAPTER.k(2, impractical)
            return result
        }

        override fun f(writer: n0_2, value: UnanalyzableGame) = with(value) {
            UnanalyzableGameTorchOnly.ADAPTER.h(writer, 1, torch_only)
            UnanalyzableGameImpractical.ADAPTER.h(writer, 2, impractical)
            writer.a(c())
        }

        /**
         * Writes c() first, then field 2, then field 1, the exact reverse of f. A new field goes
         * in mirrored positions in both.
         */
        override fun g(writer: r0_2, value: UnanalyzableGame) = with(value) {
            writer.e(c())
            UnanalyzableGameImpractical.ADAPTER.i(writer, 2, impractical)
            UnanalyzableGameTorchOnly.ADAPTER.i(writer, 1, torch_only)
        }

        override fun d(reader: k0_2): UnanalyzableGame {
            var torch_only: UnanalyzableGameTorchOnly? = null
            var impractical: UnanalyzableGameImpractical? = null
            val token = reader.e()
            while (true) {
                val tag = reader.i()
                if (tag == -1) break
                when (tag) {
                    // A repeated tag overwrites the earlier value. Input carrying both tag 1 and
                    // tag 2 sets both locals, so the constructor runs the init check with two
                    // non-null arguments.
                    1 -> torch_only = UnanalyzableGameTorchOnly.ADAPTER.d(reader)
                    2 -> impractical = UnanalyzableGameImpractical.ADAPTER.d(reader)
                    else -> reader.o(tag)
                }
            }
            val unknownFields = reader.f(token)
            return UnanalyzableGame(
                torch_only = torch_only,
                impractical = impractical,
                unknownFields = unknownFields
            )
        }
    }

    companion object {
        @JvmField
        val ADAPTER: UnanalyzableGameAdapter = UnanalyzableGameAdapter(
            fieldEncoding = e_2.LENGTH_DELIMITED,
            type = UnanalyzableGame::class,
            syntax = s0_2.PROTO_3,
            identity = null
        )
    }
}
