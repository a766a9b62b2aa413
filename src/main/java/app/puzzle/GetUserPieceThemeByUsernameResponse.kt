/*
 * Wraps an optional PieceTheme as a proto3 message under tag 1, with a Wire adapter that sizes,
 * encodes, decodes and redacts it. Any other tags are kept in unknownFields so they survive a
 * decode and re-encode.
 */
package app.puzzle

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import okio.ByteString

class GetUserPieceThemeByUsernameResponse(
  val theme: PieceTheme? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetUserPieceThemeByUsernameResponse, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetUserPieceThemeByUsernameResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (theme != other.theme) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // With no theme, the hash is built from unknownFields alone. The value is cached in
      // super.hashCode, where 0 means not yet computed.
      result = result * 37 + (theme?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // A null theme prints as GetUserPieceThemeByUsernameResponse{} with nothing inside the braces.
    if (theme != null) result += """theme=$theme"""
    return result.joinToString(prefix = "GetUserPieceThemeByUsernameResponse{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetUserPieceThemeByUsernameResponse> = object :
        ProtoAdapter<GetUserPieceThemeByUsernameResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetUserPieceThemeByUsernameResponse::class, 
      null, 
      PROTO_3, 
      null
    ) {
      override fun encodedSize(`value`: GetUserPieceThemeByUsernameResponse): Int {
        var size = value.unknownFields.size
        // A null theme adds nothing, so an instance with no theme and no unknown fields encodes to
        // zero bytes.
        if (value.theme != null) size += PieceTheme.ADAPTER.encodedSizeWithTag(1, value.theme)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: GetUserPieceThemeByUsernameResponse) {
        if (value.theme != null) PieceTheme.ADAPTER.encodeWithTag(writer, 1, value.theme)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: GetUserPieceThemeByUsernameResponse) {
        // Unknown bytes are written first because ReverseProtoWriter fills from the end, which
        // leaves them after the theme in the final output.
        writer.writeBytes(value.unknownFields)
        if (value.theme != null) PieceTheme.ADAPTER.encodeWithTag(writer, 1, value.theme)
      }

      override fun decode(reader: ProtoReader): GetUserPieceThemeByUsernameResponse {
        var theme: PieceTheme? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, the last decoded theme wins.
            1 -> theme = PieceTheme.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetUserPieceThemeByUsernameResponse(
          theme = theme,
          unknownFields = unknownFields
        )
      }

      // The theme is passed through PieceTheme's own redact, and preserved unknown bytes are
      // dropped.
      override fun redact(`value`: GetUserPieceThemeByUsernameResponse): GetUserPieceThemeByUsernameResponse =
          GetUserPieceThemeByUsernameResponse(
        theme = value.theme?.let(PieceTheme.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
