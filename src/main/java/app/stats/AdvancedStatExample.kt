package app.stats

import bh.e_2
import bh.l_2
import bh.s0_2
import ch.b_2
import sj.j_2

public class AdvancedStatExample(
    public val stat: AdvancedStatType,
    public val outcome: AdvancedStatExampleOutcome,
    public val ply: Int,
    public val san: String,
    unknownFields: j_2,
) : l_2<AdvancedStatExample>(ADAPTER, unknownFields) {

    /**
     * Every field starts at its proto3 default: unspecified enums, zero ply, empty san.
     */
    public constructor() : this(AdvancedStatType.ADVANCED_STAT_TYPE_UNSPECIFIED,
            AdvancedStatExampleOutcome.ADVANCED_STAT_EXAMPLE_OUTCOME_UNSPECIFIED, 0, "",
            j_2.i)

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is AdvancedStatExample) return false
        // Equality compares c() and every field, the same inputs hashCode uses, so equal messages
        // hash alike.
        return c() == other.c() &&
                stat == other.stat &&
                outcome == other.outcome &&
                ply == other.ply &&
                san == other.san
    }

    public override fun hashCode(): Int {
        // The hash is cached in the field inherited from the message base class.
        var result = e
        // Zero means not yet computed, so a hash that really is zero is recomputed on each call.
        if (result != 0) return result
        result = c().hashCode()
        // Fields fold in with multiplier 37 in this order; reordering these lines changes every
        // hash.
        result = result * 37 + stat.hashCode()
        result = result * 37 + outcome.hashCode()
        result = result * 37 + ply.hashCode()
        result = result * 37 + san.hashCode()
        e = result
        return result
    }

    public override fun toString(): String {
        val result = mutableListOf<String>()
        result += """stat=$stat"""
        result += """outcome=$outcome"""
        result += """ply=$ply"""
        result += """san=${b_2.h(san)}"""
        return result.joinToString(prefix = "AdvancedStatExample{", separator = ", ", postfix = "}")
    }

    public companion object {
        @JvmField
        public val ADAPTER: AdvancedStatExampleAdapter =
                AdvancedStatExampleAdapter(
                e_2.LENGTH_DELIMITED,
                AdvancedStatExample::class,
                s0_2.PROTO_3,
                null
            )
    }
}
