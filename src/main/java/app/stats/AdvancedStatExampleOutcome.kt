/*
 * Defines the three outcome numbers used on the wire and an adapter that maps each number to its
 * constant. For any other number fromValue returns null, and the message decoder then keeps that
 * number as an unknown field.
 */
package app.stats

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

public enum class AdvancedStatExampleOutcome(
    override val `value`: Int,
) : WireEnum {
    /**
     * 0 is the proto3 default and is also given to EnumAdapter as the identity value.
     */
    ADVANCED_STAT_EXAMPLE_OUTCOME_UNSPECIFIED(0),
    ADVANCED_STAT_EXAMPLE_OUTCOME_GOOD(1),
    ADVANCED_STAT_EXAMPLE_OUTCOME_BAD(2),
    ;

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<AdvancedStatExampleOutcome> =
                object : EnumAdapter<AdvancedStatExampleOutcome>(
            AdvancedStatExampleOutcome::class,
            Syntax.PROTO_3,
            ADVANCED_STAT_EXAMPLE_OUTCOME_UNSPECIFIED,
        ) {
            // For example, 2 gives BAD and 3 gives null.
            public override fun fromValue(`value`: Int): AdvancedStatExampleOutcome? = when (`value`) {
                0 -> ADVANCED_STAT_EXAMPLE_OUTCOME_UNSPECIFIED
                1 -> ADVANCED_STAT_EXAMPLE_OUTCOME_GOOD
                2 -> ADVANCED_STAT_EXAMPLE_OUTCOME_BAD
                else -> null
            }
        }
    }
}
