/*
 * Wraps a single optional PieceTheme as a proto3 response message. Its Adapter writes field 1 only
 * when a theme is present, keeps unrecognised tags in unknownFields on decode, and redacts by
 * delegating to PieceTheme's adapter.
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
 * An absent theme is represented by null, which encodes to zero bytes apart from unknownFields.
 */
public class GetUserPieceThemeResponse(
  public val theme: PieceTheme? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetUserPieceThemeResponse, Nothing>(ADAPTER, unknownFields) {
  /**
   * There is no builder type, so every call throws AssertionError.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetUserPieceThemeResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (theme != other.theme) return false
    return true
  }

  /**
   * The hash is cached in the base class. A computed result of 0 cannot be told apart from "not
   * yet computed", so it is recomputed on each call.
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

  /**
   * A null theme is omitted, so an empty response prints as GetUserPieceThemeResponse{}.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (theme != null) result += """theme=$theme"""
    return result.joinToString(prefix = "GetUserPieceThemeResponse{", separator = ", ", postfix =
        "}")
  }

  /**
   * Unlike the constructor-configured adapters in the other messages here, this one fixes its own
   * encoding, class and proto3 syntax and takes no arguments.
   */
  public class Adapter : ProtoAdapter<GetUserPieceThemeResponse>(
    FieldEncoding.LENGTH_DELIMITED,
    GetUserPieceThemeResponse::class,
    null, Syntax.PROTO_3,
    null
  ) {
    public override fun encodedSize(`value`: GetUserPieceThemeResponse): Int {
      var size = value.unknownFields.size
      if (value.theme != null) size += PieceTheme.ADAPTER.encodedSizeWithTag(1, value.theme)
      return size
    }

    public override fun encode(writer: ProtoWriter, `value`: GetUserPieceThemeResponse) {
      if (value.theme != null) PieceTheme.ADAPTER.encodeWithTag(writer, 1, value.theme)
      writer.writeBytes(value.unknownFields)
    }

    /**
     * Unknown bytes are written first because the reverse writer builds its output from the end,
     * which places them after field 1 in the result.
     */
    public override fun encode(writer: ReverseProtoWriter, `value`: GetUserPieceThemeResponse) {
      writer.writeBytes(value.unknownFields)
      if (value.theme != null) PieceTheme.ADAPTER.encodeWithTag(writer, 1, value.theme)
    }

    public override fun decode(reader: ProtoReader): GetUserPieceThemeResponse {
      var theme: PieceTheme? = null
      // If tag 1 repeats, only the last PieceTheme read is kept, and no merging happens.
      val unknownFields = reader.forEachTag { tag ->
        when (tag) {
          1 -> theme = PieceTheme.ADAPTER.decode(reader)
          else -> reader.readUnknownField(tag)
        }
      }
      return GetUserPieceThemeResponse(
        theme = theme,
        unknownFields = unknownFields
      )
    }

    /**
     * The nested theme, if present, is redacted, and unknownFields is cleared.
     */
    override fun redact(value: GetUserPieceThemeResponse): GetUserPieceThemeResponse = GetUserPieceThemeResponse(
      theme = value.theme?.let(PieceTheme.ADAPTER::redact),
      unknownFields = ByteString.EMPTY
    )
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GetUserPieceThemeResponse> = Adapter()
  }
}
