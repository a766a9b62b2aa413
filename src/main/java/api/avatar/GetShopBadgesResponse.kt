/*
 * Protobuf response that lists ShopCategoryBadge entries under repeated field 1, with three
 * booleans in fields 2 to 4, serialized through the Wire ADAPTER in its companion. Decoding
 * appends every tag-1 entry in wire order and buffers unrecognised tags as unknown bytes. Encoding
 * writes each badge, then only the flags that are true, then the unknown bytes. A false flag is
 * never written and decodes back to false, so round trips stay equal. The reverse encoder mirrors
 * this order, and encodedSize must equal the bytes both encoders produce.
 */
package api.avatar

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.immutableCopyOf
import okio.ByteString

class GetShopBadgesResponse(
    badges: List<ShopCategoryBadge> = emptyList(),
    hasAnyVisibleBadge: Boolean = false,
    chessboardThemeBadge: Boolean = false,
    pieceThemeBadge: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetShopBadgesResponse, Nothing>(ADAPTER, unknownFields) {
    /**
     * Because there is no builder, the constructor is the only way to set fields.
     */
    override fun newBuilder(): Nothing = throw AssertionError()

    /**
     * The list is kept through immutableCopyOf, so the property is read-only.
     */
    val badges: List<ShopCategoryBadge> = immutableCopyOf("badges", badges)

    /**
     * The three flags default to false, the same value a decoder sees when the field is absent.
     */
    val hasAnyVisibleBadge: Boolean = hasAnyVisibleBadge

    val chessboardThemeBadge: Boolean = chessboardThemeBadge

    val pieceThemeBadge: Boolean = pieceThemeBadge

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GetShopBadgesResponse) return false
        if (unknownFields != other.unknownFields) return false
        // The list comparison covers both the order and the contents of the entries.
        if (badges != other.badges) return false
        if (hasAnyVisibleBadge != other.hasAnyVisibleBadge) return false
        if (chessboardThemeBadge != other.chessboardThemeBadge) return false
        if (pieceThemeBadge != other.pieceThemeBadge) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // The list contributes its own hash, so reordering the badges changes the result.
            result = result * 37 + badges.hashCode()
            result = result * 37 + hasAnyVisibleBadge.hashCode()
            result = result * 37 + chessboardThemeBadge.hashCode()
            result = result * 37 + pieceThemeBadge.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // An empty badge list is omitted from the text, but all three flags are always printed,
        // even when false.
        if (badges.isNotEmpty()) result += """badges=$badges"""
        result += """has_any_visible_badge=$hasAnyVisibleBadge"""
        result += """chessboard_theme_badge=$chessboardThemeBadge"""
        result += """piece_theme_badge=$pieceThemeBadge"""
        return result.joinToString(", ", prefix = "GetShopBadgesResponse{", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<GetShopBadgesResponse> = object : ProtoAdapter<GetShopBadgesResponse>(
            FieldEncoding.LENGTH_DELIMITED,
            GetShopBadgesResponse::class,
            null, Syntax.PROTO_3,
            null,
        ) {
            override fun decode(reader: ProtoReader): GetShopBadgesResponse {
                // A fresh mutable list collects the entries, and the constructor then stores them
                // through immutableCopyOf.
                val badges = mutableListOf<ShopCategoryBadge>()
                var hasAnyVisibleBadge = false
                var chessboardThemeBadge = false
                var pieceThemeBadge = false
                val token = reader.beginMessage()
                while (true) {
                    when (val tag = reader.nextTag()) {
                        -1 -> {
                            break
                        }
                        // Each tag-1 occurrence adds one entry, so three tags give three badges in
                        // the order they arrived.
                        1 -> badges += ShopCategoryBadge.ADAPTER.decode(reader)
                        // A repeated flag tag overwrites the earlier value, so the last one read
                        // counts.
                        2 -> hasAnyVisibleBadge = ProtoAdapter.BOOL.decode(reader)
                        3 -> chessboardThemeBadge = ProtoAdapter.BOOL.decode(reader)
                        4 -> pieceThemeBadge = ProtoAdapter.BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return GetShopBadgesResponse(
                    badges = badges,
                    hasAnyVisibleBadge = hasAnyVisibleBadge,
                    chessboardThemeBadge = chessboardThemeBadge,
                    pieceThemeBadge = pieceThemeBadge,
                    unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }

            override fun encode(writer: ProtoWriter, value: GetShopBadgesResponse) {
                // The repeated adapter writes each badge under its own tag 1, and an empty list
                // writes nothing.
                ShopCategoryBadge.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.badges)
                // Only true flags are written, and skipping false keeps the output at its proto3
                // minimum.
                if (value.hasAnyVisibleBadge) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.hasAnyVisibleBadge)
                if (value.chessboardThemeBadge) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.chessboardThemeBadge)
                if (value.pieceThemeBadge) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.pieceThemeBadge)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: GetShopBadgesResponse) {
                writer.writeBytes(value.unknownFields)
                // The reverse writer prepends, so the fields go in descending tag order to end up
                // ascending in the output.
                if (value.pieceThemeBadge) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.pieceThemeBadge)
                if (value.chessboardThemeBadge) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.chessboardThemeBadge)
                if (value.hasAnyVisibleBadge) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.hasAnyVisibleBadge)
                ShopCategoryBadge.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.badges)
            }

            override fun encodedSize(value: GetShopBadgesResponse): Int {
                var size = value.unknownFields.size
                // One badge whose own size is 3 adds 5 bytes: one key byte, one length byte and
                // the 3 bytes of the badge.
                size += ShopCategoryBadge.ADAPTER.asRepeated().encodedSizeWithTag(1, value.badges)
                // A true flag adds 2 bytes, one for the key and one for the value. A false flag
                // adds nothing.
                if (value.hasAnyVisibleBadge) size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.hasAnyVisibleBadge)
                if (value.chessboardThemeBadge) size += ProtoAdapter.BOOL.encodedSizeWithTag(3, value.chessboardThemeBadge)
                if (value.pieceThemeBadge) size += ProtoAdapter.BOOL.encodedSizeWithTag(4, value.pieceThemeBadge)
                return size
            }

            // The badges and flags are copied over as they are, without redacting each badge, and
            // only the unknown bytes are cleared.
            override fun redact(value: GetShopBadgesResponse): GetShopBadgesResponse = GetShopBadgesResponse(
              badges = value.badges,
              hasAnyVisibleBadge = value.hasAnyVisibleBadge,
              chessboardThemeBadge = value.chessboardThemeBadge,
              pieceThemeBadge = value.pieceThemeBadge,
              unknownFields = ByteString.EMPTY
            )
        }
    }
}
