/*
 * Holds one proto3 message with four fields, a stat type, an outcome, a ply count and a san
 * string, plus the raw bytes of any fields it does not recognize. Equality, a cached hash and a
 * readable string are built from those same five values. All reading and writing of the message
 * goes through the companion ADAPTER, which the Message base class is also given.
 */
package app.stats

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.Syntax
import okio.ByteString
import com.squareup.wire.internal.sanitize

public class AdvancedStatExample(
    public val stat: AdvancedStatType,
    public val outcome: AdvancedStatExampleOutcome,
    public val ply: Int,
    public val san: String,
    unknownFields: ByteString,
) : Message<AdvancedStatExample, Nothing>(ADAPTER, unknownFields) {
    /**
     * The builder type is Nothing, so there is no builder, and calling this throws AssertionError;
     * make copies with the constructor instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError()


    /**
     * Gives the proto3 defaults. The adapter skips exactly these values when encoding, so a
     * message built this way encodes to zero bytes.
     */
    public constructor() : this(AdvancedStatType.ADVANCED_STAT_TYPE_UNSPECIFIED,
            AdvancedStatExampleOutcome.ADVANCED_STAT_EXAMPLE_OUTCOME_UNSPECIFIED, 0, "",
            ByteString.EMPTY)

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is AdvancedStatExample) return false
        // Equality compares unknownFields and every field, the same inputs hashCode uses, so equal messages
        // hash alike.
        return unknownFields == other.unknownFields &&
                stat == other.stat &&
                outcome == other.outcome &&
                ply == other.ply &&
                san == other.san
    }

    public override fun hashCode(): Int {
        // The hash is cached in the field inherited from the message base class.
        var result = super.hashCode
        // A zero here means no hash has been stored yet, so a message whose real hash is 0
        // recomputes it on every call.
        if (result != 0) return result
        result = unknownFields.hashCode()
        result = result * 37 + stat.hashCode()
        result = result * 37 + outcome.hashCode()
        result = result * 37 + ply.hashCode()
        result = result * 37 + san.hashCode()
        super.hashCode = result
        return result
    }

    public override fun toString(): String {
        val result = mutableListOf<String>()
        result += """stat=$stat"""
        result += """outcome=$outcome"""
        result += """ply=$ply"""
        // Only san goes through sanitize before printing; the enums and the Int are printed as
        // they are.
        result += """san=${sanitize(san)}"""
        return result.joinToString(prefix = "AdvancedStatExample{", separator = ", ", postfix = "}")
    }

    public companion object {
        /**
         * JvmField makes ADAPTER a static field for Java callers, with no getter.
         */
        @JvmField
        public val ADAPTER: AdvancedStatExampleAdapter =
                AdvancedStatExampleAdapter(
                FieldEncoding.LENGTH_DELIMITED,
                AdvancedStatExample::class,
                Syntax.PROTO_3,
                null
            )
    }
}
