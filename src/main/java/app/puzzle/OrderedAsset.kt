/*
 * Pairs an optional Asset with an integer sort_order as a proto3 message. Wire conversion is
 * delegated to OrderedAssetAdapter through the companion ADAPTER. equals, hashCode and toString
 * each cover both fields plus the preserved unknown bytes.
 */
package app.puzzle

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import okio.ByteString

/**
 * representation of a single asset and its display ordering
 * Fields:
 *  - asset : app.puzzle.Asset
 *  - sort_order : Int32
 */
public class OrderedAsset(
    public val asset: Asset? = null,
    public val sort_order: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<OrderedAsset, Nothing>(ADAPTER, unknownFields) {
    override fun newBuilder(): Nothing = throw AssertionError()

    public override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }

        if (other !is OrderedAsset) {
            return false
        }

        if (unknownFields != other.unknownFields) {
            return false
        }

        if (asset != other.asset) {
            return false
        }

        if (sort_order != other.sort_order) {
            return false
        }

        return true
    }

    public override fun hashCode(): Int {
        // The result is cached in the inherited field, with 0 meaning not computed. A null asset
        // contributes 0, so it combines the same way as an asset whose own hash is 0.
        var result = hashCode
        if (result != 0) {
            return result
        }

        result = unknownFields.hashCode()
        result = result * 37 + (asset?.hashCode() ?: 0)
        result = result * 37 + sort_order.hashCode()
        hashCode = result
        return result
    }

    public override fun toString(): String {
        val result = mutableListOf<String>()
        if (asset != null) {
            result += """asset=$asset"""
        }
        // sort_order is always listed, even at its default of 0, while asset is omitted when null.
        result += """sort_order=$sort_order"""
        return result.joinToString(prefix = "OrderedAsset{", separator = ", ", postfix = "}")
    }

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<OrderedAsset> = OrderedAssetAdapter()
    }
}
