package app.stats

import bh.d_2
import bh.o_2
import bh.s0_2
import bh.t0_2

public enum class AdvancedStatExampleOutcome(
    override val `value`: Int,
) : t0_2 {
    /**
     * Zero must stay UNSPECIFIED because the adapter uses it as the default and the encoder skips
     * it.
     */
    ADVANCED_STAT_EXAMPLE_OUTCOME_UNSPECIFIED(0),
    ADVANCED_STAT_EXAMPLE_OUTCOME_GOOD(1),
    ADVANCED_STAT_EXAMPLE_OUTCOME_BAD(2),
    ;

    public companion object {
        @JvmField
        public val ADAPTER: o_2<AdvancedStatExampleOutcome> =
                object : d_2<AdvancedStatExampleOutcome>(
            AdvancedStatExampleOutcome::class,
            s0_2.PROTO_3,
            ADVANCED_STAT_EXAMPLE_OUTCOME_UNSPECIFIED,
        ) {
            // Numbers outside 0 to 2 map to null instead of an entry.
            public override fun p(`value`: Int): AdvancedStatExampleOutcome? = when (`value`) {
                0 -> ADVANCED_STAT_EXAMPLE_OUTCOME_UNSPECIFIED
                1 -> ADVANCED_STAT_EXAMPLE_OUTCOME_GOOD
                2 -> ADVANCED_STAT_EXAMPLE_OUTCOME_BAD
                else -> null
            }
        }
    }
}
