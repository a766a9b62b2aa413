/*
 * Defines a proto3 message pairing an AvatarItemCategory enum under field 1 with a hasBadge flag
 * under field 2, plus unrecognized bytes. The adapter writes a field only when it differs from its
 * default, AVATAR_ITEM_CATEGORY_UNSPECIFIED or false. Decode starts from those same defaults, so
 * an omitted field round-trips to the same value. A category number with no local constant is kept
 * as an unknown varint instead of failing the decode.
 */
package api.avatar

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

class ShopCategoryBadge(
    category: api.avatar.AvatarItemCategory,
    hasBadge: Boolean,
    unknownFields: ByteString
) : Message<ShopCategoryBadge, Nothing>(ADAPTER, unknownFields) {
    val category: api.avatar.AvatarItemCategory

    val hasBadge: Boolean

    /**
     * These defaults match decode's starting values, so this instance encodes to zero bytes.
     */
    constructor() : this(AvatarItemCategory.AVATAR_ITEM_CATEGORY_UNSPECIFIED, false, ByteString.EMPTY)

    init {
        this.category = category
        this.hasBadge = hasBadge
    }

    // Builders are not generated for this message.
    override fun newBuilder(): Nothing = throw AssertionError()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ShopCategoryBadge) return false
        if (unknownFields != other.unknownFields) return false
        if (category != other.category) return false
        if (hasBadge != other.hasBadge) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Enum hashCode is the JVM identity hash, so this value can differ between processes
            // and is not stable enough to persist. hasBadge contributes 1231 for true and 1237 for
            // false.
            result = result * 37 + category.hashCode()
            result = result * 37 + hasBadge.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Both fields print even at their defaults, unlike the null-skipping messages, and the
        // flag is labelled with its proto field name has_badge.
        result += "category=$category"
        result += "has_badge=$hasBadge"
        return result.joinToString(prefix = "ShopCategoryBadge{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ShopCategoryBadge> = object : ProtoAdapter<ShopCategoryBadge>(
            FieldEncoding.LENGTH_DELIMITED, 
            ShopCategoryBadge::class, 
            null,
            Syntax.PROTO_3, 
            null
        ) {
            // Skipped defaults add nothing. A set category adds one tag byte plus the enum's
            // varint size, and hasBadge = true adds 2 bytes: the tag-2 varint key and a one-byte
            // value.
            override fun encodedSize(value: ShopCategoryBadge): Int {
                var size = value.unknownFields.size
                if (value.category != AvatarItemCategory.AVATAR_ITEM_CATEGORY_UNSPECIFIED) {
                    size += AvatarItemCategory.ADAPTER.encodedSizeWithTag(1, value.category)
                }
                if (value.hasBadge != false) {
                    size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.hasBadge)
                }
                return size
            }

            override fun encode(writer: ProtoWriter, value: ShopCategoryBadge) {
                if (value.category != AvatarItemCategory.AVATAR_ITEM_CATEGORY_UNSPECIFIED) {
                    AvatarItemCategory.ADAPTER.encodeWithTag(writer, 1, value.category)
                }
                if (value.hasBadge != false) {
                    ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.hasBadge)
                }
                writer.writeBytes(value.unknownFields)
            }

            // Mirrors the forward encode in reverse: unknown bytes, then field 2, then field 1.
            override fun encode(writer: ReverseProtoWriter, value: ShopCategoryBadge) {
                writer.writeBytes(value.unknownFields)
                if (value.hasBadge != false) {
                    ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.hasBadge)
                }
                if (value.category != AvatarItemCategory.AVATAR_ITEM_CATEGORY_UNSPECIFIED) {
                    AvatarItemCategory.ADAPTER.encodeWithTag(writer, 1, value.category)
                }
            }

            override fun decode(reader: ProtoReader): ShopCategoryBadge {
                var category: api.avatar.AvatarItemCategory = AvatarItemCategory.AVATAR_ITEM_CATEGORY_UNSPECIFIED
                var hasBadge = false
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    if (tag == -1) break
                    when (tag) {
                        // If the wire carries a category number with no matching constant, say 99,
                        // category keeps its previous value (UNSPECIFIED unless an earlier tag 1
                        // set it), and 99 is stored as an unknown varint under tag 1. Re-encoding
                        // skips the UNSPECIFIED category but still writes the unknown bytes, so 99
                        // survives the round trip.
                        1 -> try {
                            category = AvatarItemCategory.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        2 -> hasBadge = ProtoAdapter.BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                val unknownFields = reader.endMessageAndGetUnknownFields(token)
                return ShopCategoryBadge(category, hasBadge, unknownFields)
            }

            // Redaction is not supported.
            override fun redact(value: ShopCategoryBadge): ShopCategoryBadge =
                throw UnsupportedOperationException()
        }
    }
}
