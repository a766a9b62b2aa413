/*
 * Returns the shop badge state after a dismissal as a proto3 message: a repeated list of
 * per-category badges and three plain booleans. The constructor stores the list through
 * immutableCopyOf. The companion ADAPTER writes each badge as its own tag-1 entry and leaves out
 * booleans that are false. decode collects badges in the order they arrive, keeps the last value
 * seen for each boolean and builds a fresh instance. redact runs each badge through the badge
 * adapter.
 */
package api.avatar

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import okio.ByteString

class DismissShopBadgeResponse(
    badges: List<ShopCategoryBadge> = emptyList(),
    hasAnyVisibleBadge: Boolean = false,
    chessboardThemeBadge: Boolean = false,
    pieceThemeBadge: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<DismissShopBadgeResponse, Nothing>(ADAPTER, unknownFields) {
  /**
   * Stored through immutableCopyOf rather than as passed in; decode hands over a fresh mutable
   * list for each message.
   */
  val badges: List<ShopCategoryBadge> = immutableCopyOf("badges", badges)

  val has_any_visible_badge: Boolean = hasAnyVisibleBadge

  val chessboard_theme_badge: Boolean = chessboardThemeBadge

  val piece_theme_badge: Boolean = pieceThemeBadge

  override fun newBuilder(): Nothing {
    error("Builders are deprecated and only available in proto2 syntax!")
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DismissShopBadgeResponse) return false
    if (unknownFields != other.unknownFields) return false
    // List equality depends on element order, so the same badges in a different order make two
    // responses unequal and give them different hashes.
    if (badges != other.badges) return false
    if (has_any_visible_badge != other.has_any_visible_badge) return false
    if (chessboard_theme_badge != other.chessboard_theme_badge) return false
    if (piece_theme_badge != other.piece_theme_badge) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + badges.hashCode()
      result = result * 37 + has_any_visible_badge.hashCode()
      result = result * 37 + chessboard_theme_badge.hashCode()
      result = result * 37 + piece_theme_badge.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty badge list is left out of the text, but the three booleans are always printed, even
    // when false.
    if (badges.isNotEmpty()) result += """badges=$badges"""
    result += """has_any_visible_badge=$has_any_visible_badge"""
    result += """chessboard_theme_badge=$chessboard_theme_badge"""
    result += """piece_theme_badge=$piece_theme_badge"""
    return result.joinToString(prefix = "DismissShopBadgeResponse{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<DismissShopBadgeResponse> = object : ProtoAdapter<DismissShopBadgeResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      DismissShopBadgeResponse::class, 
      null, 
      PROTO_3, 
      null
    ) {
      override fun encodedSize(value: DismissShopBadgeResponse): Int {
        var size = value.unknownFields.size
        // asRepeated sizes every badge as a separate tagged entry, and an empty list adds 0. Each
        // boolean adds 2 bytes only when true: if only piece_theme_badge is true, the total is the
        // badges' size plus 2 (key 32, value 1) plus the unknown bytes.
        size += ShopCategoryBadge.ADAPTER.asRepeated().encodedSizeWithTag(1, value.badges)
        size += if (value.has_any_visible_badge != false) ProtoAdapter.BOOL.encodedSizeWithTag(2, value.has_any_visible_badge) else 0
        size += if (value.chessboard_theme_badge != false) ProtoAdapter.BOOL.encodedSizeWithTag(3, value.chessboard_theme_badge) else 0
        size += if (value.piece_theme_badge != false) ProtoAdapter.BOOL.encodedSizeWithTag(4, value.piece_theme_badge) else 0
        return size
      }

      override fun encode(writer: ProtoWriter, value: DismissShopBadgeResponse) {
        ShopCategoryBadge.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.badges)
        // != false means == true; false is the proto3 default and is never written, and decode
        // starts each boolean at false, so an omitted field reads back as false.
        if (value.has_any_visible_badge != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.has_any_visible_badge)
        if (value.chessboard_theme_badge != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.chessboard_theme_badge)
        if (value.piece_theme_badge != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.piece_theme_badge)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: DismissShopBadgeResponse) {
        // The reverse writer grows its buffer backwards, so the unknown bytes and tags 4 to 2 are
        // written before the badges; the resulting layout matches the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.piece_theme_badge != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.piece_theme_badge)
        if (value.chessboard_theme_badge != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.chessboard_theme_badge)
        if (value.has_any_visible_badge != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.has_any_visible_badge)
        ShopCategoryBadge.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.badges)
      }

      override fun decode(reader: ProtoReader): DismissShopBadgeResponse {
        val badges = mutableListOf<ShopCategoryBadge>()
        var has_any_visible_badge: Boolean = false
        var chessboard_theme_badge: Boolean = false
        var piece_theme_badge: Boolean = false
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each tag-1 occurrence appends one badge, so the list keeps wire order and may hold
            // the same category more than once.
            1 -> badges.add(ShopCategoryBadge.ADAPTER.decode(reader))
            2 -> has_any_visible_badge = ProtoAdapter.BOOL.decode(reader)
            3 -> chessboard_theme_badge = ProtoAdapter.BOOL.decode(reader)
            4 -> piece_theme_badge = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return DismissShopBadgeResponse(
          badges = badges,
          hasAnyVisibleBadge = has_any_visible_badge,
          chessboardThemeBadge = chessboard_theme_badge,
          pieceThemeBadge = piece_theme_badge,
          unknownFields = unknownFields
        )
      }

      override fun redact(value: DismissShopBadgeResponse): DismissShopBadgeResponse = DismissShopBadgeResponse(
        badges = value.badges.redactElements(ShopCategoryBadge.ADAPTER),
        hasAnyVisibleBadge = value.has_any_visible_badge,
        chessboardThemeBadge = value.chessboard_theme_badge,
        pieceThemeBadge = value.piece_theme_badge,
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
