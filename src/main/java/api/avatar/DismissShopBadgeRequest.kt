/*
 * Carries a request to dismiss a shop badge as a proto3 message whose three fields are all
 * nullable, so a field that was never set stays distinct from one set to its default. The
 * companion ADAPTER writes every non-null field, even false or an UNSPECIFIED category, and decode
 * leaves absent tags as null. The constructor takes camelCase names while the properties use
 * snake_case, and decode passes its snake_case locals to the camelCase parameters.
 */
package api.avatar

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import okio.ByteString

class DismissShopBadgeRequest(
    category: AvatarItemCategory? = null,
    dismissChessboardTheme: Boolean? = null,
    dismissPieceTheme: Boolean? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : Message<DismissShopBadgeRequest, Nothing>(ADAPTER, unknownFields) {
  val category: AvatarItemCategory? = category

  val dismiss_chessboard_theme: Boolean? = dismissChessboardTheme

  val dismiss_piece_theme: Boolean? = dismissPieceTheme

  override fun newBuilder(): Nothing {
    error("Builders are deprecated and only available in proto2 syntax!")
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DismissShopBadgeRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (category != other.category) return false
    if (dismiss_chessboard_theme != other.dismiss_chessboard_theme) return false
    if (dismiss_piece_theme != other.dismiss_piece_theme) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Null fields contribute 0 to the cached hash, the same as a false Boolean would not, since
      // false.hashCode() is non-zero.
      result = result * 37 + (category?.hashCode() ?: 0)
      result = result * 37 + (dismiss_chessboard_theme?.hashCode() ?: 0)
      result = result * 37 + (dismiss_piece_theme?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Only non-null fields are printed, so a request with nothing set prints
    // DismissShopBadgeRequest{}.
    if (category != null) result += """category=$category"""
    if (dismiss_chessboard_theme != null) result += """dismiss_chessboard_theme=$dismiss_chessboard_theme"""
    if (dismiss_piece_theme != null) result += """dismiss_piece_theme=$dismiss_piece_theme"""
    return result.joinToString(prefix = "DismissShopBadgeRequest{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<DismissShopBadgeRequest> = object : ProtoAdapter<DismissShopBadgeRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      DismissShopBadgeRequest::class, 
      null, 
      PROTO_3, 
      null
    ) {
      override fun encodedSize(value: DismissShopBadgeRequest): Int {
        var size = value.unknownFields.size
        // There is no default check here, unlike in messages with non-null fields: a null field
        // adds nothing, but an explicit false still counts. For example,
        // dismiss_chessboard_theme=false adds 2 bytes, key 16 and value 0.
        size += AvatarItemCategory.ADAPTER.encodedSizeWithTag(1, value.category)
        size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.dismiss_chessboard_theme)
        size += ProtoAdapter.BOOL.encodedSizeWithTag(3, value.dismiss_piece_theme)
        return size
      }

      override fun encode(writer: ProtoWriter, value: DismissShopBadgeRequest) {
        // Any non-null value, including false or AVATAR_ITEM_CATEGORY_UNSPECIFIED, is written, so
        // the receiver can tell the field was set.
        AvatarItemCategory.ADAPTER.encodeWithTag(writer, 1, value.category)
        ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.dismiss_chessboard_theme)
        ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.dismiss_piece_theme)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: DismissShopBadgeRequest) {
        // Unknown bytes come first and tags go from 3 down to 1 because the reverse writer builds
        // the output from the back.
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.dismiss_piece_theme)
        ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.dismiss_chessboard_theme)
        AvatarItemCategory.ADAPTER.encodeWithTag(writer, 1, value.category)
      }

      override fun decode(reader: ProtoReader): DismissShopBadgeRequest {
        var category: AvatarItemCategory? = null
        var dismiss_chessboard_theme: Boolean? = null
        var dismiss_piece_theme: Boolean? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // An unrecognised category number leaves category null, or at its earlier value, and
            // is kept as a varint unknown field under tag 1 so re-encoding preserves it.
            1 -> try {
              category = AvatarItemCategory.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // An unrecognized enum value is kept as an unknown field
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // A repeated tag overwrites the earlier value; a tag that never arrives leaves the
            // field null rather than false.
            2 -> dismiss_chessboard_theme = ProtoAdapter.BOOL.decode(reader)
            3 -> dismiss_piece_theme = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return DismissShopBadgeRequest(
          category = category,
          dismissChessboardTheme = dismiss_chessboard_theme,
          dismissPieceTheme = dismiss_piece_theme,
          unknownFields = unknownFields
        )
      }

      // None of these fields is redacted; the values are copied as they are and only the unknown
      // bytes are dropped.
      override fun redact(value: DismissShopBadgeRequest): DismissShopBadgeRequest = DismissShopBadgeRequest(
        category = value.category,
        dismissChessboardTheme = value.dismiss_chessboard_theme,
        dismissPieceTheme = value.dismiss_piece_theme,
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
