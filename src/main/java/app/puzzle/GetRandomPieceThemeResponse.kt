/*
 * Immutable proto3 message with one optional nested field, theme, and the Wire adapter that writes
 * it to bytes and reads it back. Sizing, encoding, decoding and redaction all go through the
 * companion ADAPTER, which hands field 1 to PieceTheme.ADAPTER. Bytes with tags it does not know
 * are kept in unknownFields and written back out unchanged. A null theme is never written, so a
 * response with no theme and no unknown bytes encodes to zero bytes.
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

/**
 * Response message carrying a randomly chosen piece theme.
 *
 * @param theme Piece theme.
 */
class GetRandomPieceThemeResponse(
  val theme: PieceTheme? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetRandomPieceThemeResponse, Nothing>(ADAPTER, unknownFields) {
  // No builder exists for this message.
  override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetRandomPieceThemeResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (theme != other.theme) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the base class, where 0 means not yet computed, so a hash that really
    // works out to 0 is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (theme?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (theme != null) result += """theme=$theme"""
    return result.joinToString(prefix = "GetRandomPieceThemeResponse{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetRandomPieceThemeResponse> = object :
        ProtoAdapter<GetRandomPieceThemeResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetRandomPieceThemeResponse::class, 
      null, 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: GetRandomPieceThemeResponse): Int {
        var size = value.unknownFields.size
        if (value.theme != null) size += PieceTheme.ADAPTER.encodedSizeWithTag(1, value.theme)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetRandomPieceThemeResponse) {
        if (value.theme != null) PieceTheme.ADAPTER.encodeWithTag(writer, 1, value.theme)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so unknown fields go in first here and
      // end up after field 1 in the output.
      override fun encode(writer: ReverseProtoWriter, value: GetRandomPieceThemeResponse) {
        writer.writeBytes(value.unknownFields)
        if (value.theme != null) PieceTheme.ADAPTER.encodeWithTag(writer, 1, value.theme)
      }

      override fun decode(reader: ProtoReader): GetRandomPieceThemeResponse {
        var theme: PieceTheme? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, the last theme read replaces the earlier one rather
            // than merging with it.
            1 -> theme = PieceTheme.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetRandomPieceThemeResponse(
          theme = theme,
          unknownFields = unknownFields
        )
      }

      // Redaction passes the nested theme through its own adapter's redact and drops every unknown
      // field.
      override fun redact(value: GetRandomPieceThemeResponse): GetRandomPieceThemeResponse = GetRandomPieceThemeResponse(
        theme = value.theme?.let(PieceTheme.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
