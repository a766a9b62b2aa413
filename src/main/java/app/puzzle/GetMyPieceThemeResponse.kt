/*
 * Wraps an optional PieceTheme as field 1 of a protobuf response, with a Wire adapter that sizes,
 * encodes, decodes and redacts it. The theme travels as a nested length-delimited message through
 * PieceTheme.ADAPTER. Any change to that adapter's sizing or encoding therefore changes this
 * message's bytes. Tags other than 1 are captured into unknownFields on decode and appended after
 * the theme on encode.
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

public class GetMyPieceThemeResponse(
  public val theme: PieceTheme? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetMyPieceThemeResponse, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError()

  /**
   * The theme is compared with PieceTheme.equals, which checks every field of the theme including
   * its own unknown bytes.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetMyPieceThemeResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (theme != other.theme) return false
    return true
  }

  /**
   * Cached like the other messages: it is recomputed only while the stored value is zero, and a
   * null theme contributes 0.
   */
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (theme?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (theme != null) result += """theme=$theme"""
    return result.joinToString(prefix = "GetMyPieceThemeResponse{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GetMyPieceThemeResponse> = object :
        ProtoAdapter<GetMyPieceThemeResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetMyPieceThemeResponse::class, 
      null, Syntax.PROTO_3
    ) {
      public override fun encodedSize(`value`: GetMyPieceThemeResponse): Int {
        var size = value.unknownFields.size
        // The same null check guards encodedSize and both encode methods, so the computed size
        // always matches the bytes written.
        if (value.theme != null) size += PieceTheme.ADAPTER.encodedSizeWithTag(1, value.theme)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: GetMyPieceThemeResponse) {
        if (value.theme != null) PieceTheme.ADAPTER.encodeWithTag(writer, 1, value.theme)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: GetMyPieceThemeResponse) {
        writer.writeBytes(value.unknownFields)
        if (value.theme != null) PieceTheme.ADAPTER.encodeWithTag(writer, 1, value.theme)
      }

      // A second tag 1 replaces the first theme outright instead of merging the two.
      public override fun decode(reader: ProtoReader): GetMyPieceThemeResponse {
        var theme: PieceTheme? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> theme = PieceTheme.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetMyPieceThemeResponse(
          theme = theme,
          unknownFields = unknownFields
        )
      }

      // Redaction recurses into the nested theme through PieceTheme's adapter, so its pieces and
      // shop metadata are redacted too. This message's own unknown bytes are dropped.
      override fun redact(value: GetMyPieceThemeResponse): GetMyPieceThemeResponse = GetMyPieceThemeResponse(
        theme = value.theme?.let(PieceTheme.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
