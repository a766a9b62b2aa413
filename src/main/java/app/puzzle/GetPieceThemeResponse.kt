/*
 * Models a proto3 response that holds at most one nested piece theme, with a Wire adapter for
 * sizing, encoding in both directions, decoding and redaction. Tags other than 1 are kept as raw
 * unknown fields and are written back after the theme.
 */
package app.puzzle

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

class GetPieceThemeResponse(
  val theme: PieceTheme? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetPieceThemeResponse, Nothing>(ADAPTER, unknownFields) {
  /**
   * Calling this always throws, so responses are built through the constructor.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetPieceThemeResponse) return false
    if (unknownFields != other.unknownFields) return false
    return theme == other.theme
  }

  override fun hashCode(): Int {
    // Cached in the base message; 0 means not computed yet.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A missing theme adds 0 to the running value.
      result = result * 37 + theme.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An absent theme leaves the output as just "GetPieceThemeResponse{}".
    theme?.let { result += """theme=$it""" }
    return result.joinToString(prefix = "GetPieceThemeResponse{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetPieceThemeResponse> = object : ProtoAdapter<GetPieceThemeResponse>(
      FieldEncoding.LENGTH_DELIMITED,
      GetPieceThemeResponse::class,
      null,
      Syntax.PROTO_3,
      null
    ) {
      override fun encodedSize(`value`: GetPieceThemeResponse): Int {
        var size = value.unknownFields.size
        // A null theme is left off the wire entirely, so its size term is skipped.
        if (value.theme != null) size +=
            PieceTheme.ADAPTER.encodedSizeWithTag(1, value.theme)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: GetPieceThemeResponse): Unit {
        if (value.theme != null) PieceTheme.ADAPTER.encodeWithTag(writer,
            1, value.theme)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: GetPieceThemeResponse): Unit {
        // Unknown fields are written first because the reverse writer prepends, which places them
        // after the theme in the final bytes.
        writer.writeBytes(value.unknownFields)
        if (value.theme != null) PieceTheme.ADAPTER.encodeWithTag(writer,
            1, value.theme)
      }

      override fun decode(reader: ProtoReader): GetPieceThemeResponse {
        var theme: PieceTheme? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, each decode replaces the previous theme rather than
            // merging with it.
            1 -> theme = PieceTheme.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetPieceThemeResponse(
          theme = theme,
          unknownFields = unknownFields
        )
      }

      override fun redact(`value`: GetPieceThemeResponse): GetPieceThemeResponse = GetPieceThemeResponse(
        theme = value.theme?.let(PieceTheme.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
