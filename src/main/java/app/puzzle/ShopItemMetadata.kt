/*
 * Describes one shop entry as a proto3 message: two integer counts, several boolean flags, an
 * optional thumbnail asset and an optional equip flag. Serialization goes through
 * ShopItemMetadataAdapter via the companion ADAPTER. Most fields are non-null with defaults of 0
 * or false. thumbnail and is_equippable are nullable, so their absence can be told apart from a
 * default.
 */
package app.puzzle

import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import okio.ByteString

/**
 * is_equippable is Boolean? so that null (not sent) differs from false. Every other flag treats
 * absence and false as the same value.
 */
public class ShopItemMetadata(
    public val gems: Int = 0,
    public val stars: Int = 0,
    public val is_active: Boolean = false,
    public val is_gold: Boolean = false,
    public val is_new: Boolean = false,
    public val is_purchased: Boolean = false,
    public val thumbnail: Asset? = null,
    public val is_free: Boolean = false,
    public val is_equippable: Boolean? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<ShopItemMetadata, Nothing>(ADAPTER, unknownFields) {
    /**
     * There is no builder type, so this always throws. Build instances with the constructor's
     * named arguments instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    public override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }

        if (other !is ShopItemMetadata) {
            return false
        }

        // Preserved unknown bytes take part in equality. Decoding the same known fields from
        // payloads that carry different extra tags therefore produces unequal objects.
        if (unknownFields != other.unknownFields) {
            return false
        }

        if (gems != other.gems) {
            return false
        }

        if (stars != other.stars) {
            return false
        }

        if (is_active != other.is_active) {
            return false
        }

        if (is_gold != other.is_gold) {
            return false
        }

        if (is_new != other.is_new) {
            return false
        }

        if (is_purchased != other.is_purchased) {
            return false
        }

        if (thumbnail != other.thumbnail) {
            return false
        }

        if (is_free != other.is_free) {
            return false
        }

        if (is_equippable != other.is_equippable) {
            return false
        }

        return true
    }

    public override fun hashCode(): Int {
        // A cached 0 means not yet computed. Each field is folded in with a multiplier of 37 in
        // declaration order, so reordering these lines changes every hash.
        var result = hashCode
        if (result != 0) {
            return result
        }

        result = unknownFields.hashCode()
        result = result * 37 + gems.hashCode()
        result = result * 37 + stars.hashCode()
        result = result * 37 + is_active.hashCode()
        result = result * 37 + is_gold.hashCode()
        result = result * 37 + is_new.hashCode()
        result = result * 37 + is_purchased.hashCode()
        result = result * 37 + (thumbnail?.hashCode() ?: 0)
        result = result * 37 + is_free.hashCode()
        result = result * 37 + (is_equippable?.hashCode() ?: 0)
        hashCode = result
        return result
    }

    public override fun toString(): String {
        val result = mutableListOf<String>()
        result += """gems=$gems"""
        result += """stars=$stars"""
        result += """is_active=$is_active"""
        result += """is_gold=$is_gold"""
        result += """is_new=$is_new"""
        result += """is_purchased=$is_purchased"""
        if (thumbnail != null) {
            result += """thumbnail=$thumbnail"""
        }
        result += """is_free=$is_free"""
        if (is_equippable != null) {
            result += """is_equippable=$is_equippable"""
        }
        return result.joinToString(prefix = "ShopItemMetadata{", separator = ", ", postfix = "}")
    }

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<ShopItemMetadata> = ShopItemMetadataAdapter()
    }
}
