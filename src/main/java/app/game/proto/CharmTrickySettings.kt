package app.game.proto

import bh.e_2
import bh.k0_2
import bh.l_2
import bh.n0_2
import bh.o_2
import bh.r0_2
import bh.s0_2
import kotlin.reflect.KClass
import sj.j_2

/**
 * Has no fields of its own, so equality and hashing depend only on c().
 */
class CharmTrickySettings(
    unknownFields: j_2 = j_2.i,
) : l_2<CharmTrickySettings, Nothing>(ADAPTER, unknownFields) {

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CharmTrickySettings) return false
        if (c() != other.c()) return false
        return true
    }

    /**
     * Unlike the classes with fields, nothing is kept in e, so this is recomputed on each call.
     */
    override fun hashCode(): Int = c().hashCode()

    public override fun toString(): String {
        val result = mutableListOf<String>()
        // The list is always empty, so the text is always "CharmTrickySettings{}".
        return result.joinToString(prefix = "CharmTrickySettings{", separator = ", ", postfix = "}")
    }

    class CharmTrickySettingsAdapter(
        fieldEncoding: e_2,
        type: KClass<*>,
        syntax: s0_2,
        identity: Nothing?,
    ) : o_2<CharmTrickySettings>(fieldEncoding, type, syntax, identity) {
        override fun j(value: CharmTrickySettings): Int = with(value) {
            var result = c().m()
            return result
        }

        override fun f(writer: n0_2, value: CharmTrickySettings) = with(value) {
            writer.a(c())
        }

        override fun g(writer: r0_2, value: CharmTrickySettings) = with(value) {
            writer.e(c())
        }

        override fun d(reader: k0_2): CharmTrickySettings {
            val token = reader.e()
            while (true) {
                val tag = reader.i()
                if (tag == -1) break
                // No field number is mapped, so every tag goes to reader.o.
                reader.o(tag)
            }
            val unknownFields = reader.f(token)
            return CharmTrickySettings(
                unknownFields = unknownFields
            )
        }
    }

    companion object {
        @JvmField
        val ADAPTER: CharmTrickySettingsAdapter = CharmTrickySettingsAdapter(
            fieldEncoding = e_2.LENGTH_DELIMITED,
            type = CharmTrickySettings::class,
            syntax = s0_2.PROTO_3,
            identity = null
        )
    }
}
