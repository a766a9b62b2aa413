/*
 * Holds an optional chessboard theme and converts it to and from protobuf bytes through the
 * companion ADAPTER. A null theme means field 1 is absent: encodedSize and both encode methods
 * skip it, and decode leaves it null when tag 1 never appears. Decoding sends every tag other than
 * 1 to unknownFields, and encoding writes those bytes back, so fields this class does not know
 * survive a decode and re-encode.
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

class GetMyChessboardThemeResponse(
  theme: ChessboardTheme2? = null,
  unknownFields: ByteString = ByteString.EMPTY) : Message<GetMyChessboardThemeResponse, Nothing>(ADAPTER,
    unknownFields) {
  val theme: ChessboardTheme2? = theme

  // No builder is generated for this message.
  public override fun newBuilder(): Nothing = throw AssertionError()

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetMyChessboardThemeResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (theme != other.theme) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is cached in super.hashCode, and 0 means "not yet computed", so a message whose
    // hash really is 0 is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null theme hashes to 0 here, because Kotlin's nullable hashCode returns 0 for null.
      result = result * 37 + theme.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // A null theme is left out, so an empty message prints as "GetMyChessboardThemeResponse{}".
    if (theme != null) result += """theme=$theme"""
    return result.joinToString(prefix = "GetMyChessboardThemeResponse{", separator = ", ", postfix =
        "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GetMyChessboardThemeResponse> =
        object : ProtoAdapter<GetMyChessboardThemeResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetMyChessboardThemeResponse::class, 
      null, 
      Syntax.PROTO_3, 
      null
    ) {
      public override fun encodedSize(`value`: GetMyChessboardThemeResponse): Int {
        var size = value.unknownFields.size
        if (value.theme != null) size += ChessboardTheme2.ADAPTER.encodedSizeWithTag(1, value.theme)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: GetMyChessboardThemeResponse) {
        if (value.theme != null) ChessboardTheme2.ADAPTER.encodeWithTag(writer, 1, value.theme)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter,
          `value`: GetMyChessboardThemeResponse) {
        // ReverseProtoWriter builds its output from the end backwards, so writing unknownFields
        // first and tag 1 last gives the same byte order as the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.theme != null) ChessboardTheme2.ADAPTER.encodeWithTag(writer, 1, value.theme)
      }

      public override fun decode(reader: ProtoReader): GetMyChessboardThemeResponse {
        var theme: ChessboardTheme2? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, each decode replaces the previous theme, so the
            // last one wins.
            1 -> theme = ChessboardTheme2.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return GetMyChessboardThemeResponse(
          theme = theme,
          unknownFields = unknownFields
        )
      }

      // Redaction drops the unknown fields and redacts the nested message.
      public override fun redact(`value`: GetMyChessboardThemeResponse): GetMyChessboardThemeResponse =
          GetMyChessboardThemeResponse(
        theme = value.theme?.let(ChessboardTheme2.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
