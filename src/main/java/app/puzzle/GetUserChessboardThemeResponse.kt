/*
 * Wraps one optional ChessboardTheme2 as a proto3 message, encoded through a named Adapter class
 * that the companion ADAPTER instantiates once. A null theme writes nothing and decodes back as
 * null; a present theme is nested under tag 1 by ChessboardTheme2.ADAPTER. Unknown tags are kept
 * and written back after the theme.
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

public class GetUserChessboardThemeResponse(
  public val theme: ChessboardTheme2? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetUserChessboardThemeResponse, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError()

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetUserChessboardThemeResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (theme != other.theme) return false
    return true
  }

  public override fun hashCode(): Int {
    // Cached in Message's hashCode field after the first call; a computed 0 cannot be told apart
    // from not computed, so it is recomputed.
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
    return result.joinToString(prefix = "GetUserChessboardThemeResponse{", separator = ", ", postfix =
        "}")
  }

  public class Adapter : ProtoAdapter<GetUserChessboardThemeResponse>(
    FieldEncoding.LENGTH_DELIMITED,
    GetUserChessboardThemeResponse::class,
    null, Syntax.PROTO_3,
    null
  ) {
    public override fun encodedSize(`value`: GetUserChessboardThemeResponse): Int {
      var size = value.unknownFields.size
      // Only the theme's own tagged encoding is added; a null theme costs nothing.
      if (value.theme != null) size += ChessboardTheme2.ADAPTER.encodedSizeWithTag(1, value.theme)
      return size
    }

    public override fun encode(writer: ProtoWriter, `value`: GetUserChessboardThemeResponse) {
      if (value.theme != null) ChessboardTheme2.ADAPTER.encodeWithTag(writer, 1, value.theme)
      writer.writeBytes(value.unknownFields)
    }

    public override fun encode(writer: ReverseProtoWriter, `value`: GetUserChessboardThemeResponse) {
      writer.writeBytes(value.unknownFields)
      if (value.theme != null) ChessboardTheme2.ADAPTER.encodeWithTag(writer, 1, value.theme)
    }

    public override fun decode(reader: ProtoReader): GetUserChessboardThemeResponse {
      var theme: ChessboardTheme2? = null
      val unknownFields = reader.forEachTag { tag ->
        when (tag) {
          // A repeated tag 1 replaces the earlier theme rather than merging with it.
          1 -> theme = ChessboardTheme2.ADAPTER.decode(reader)
          else -> reader.readUnknownField(tag)
        }
      }
      return GetUserChessboardThemeResponse(
        theme = theme,
        unknownFields = unknownFields
      )
    }

    /**
     * The nested theme is redacted by ChessboardTheme2's own adapter, so its rules apply, and the
     * unknown bytes are dropped.
     */
    override fun redact(value: GetUserChessboardThemeResponse): GetUserChessboardThemeResponse = GetUserChessboardThemeResponse(
      theme = value.theme?.let { ChessboardTheme2.ADAPTER.redact(it) },
      unknownFields = ByteString.EMPTY
    )
  }

  public companion object {
    /**
     * The single adapter instance, which each response also hands to Message's constructor.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<GetUserChessboardThemeResponse> = Adapter()
  }
}
