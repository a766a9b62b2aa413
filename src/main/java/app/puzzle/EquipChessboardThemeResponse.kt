/*
 * Holds a response with one optional nested ChessboardTheme2, and converts it to and from proto3
 * bytes through ADAPTER. A null theme is left out of the size, the bytes and toString, and a
 * missing tag 1 decodes back to null. Tags it does not know are kept in unknownFields and written
 * back after the theme. Redaction passes the theme through ChessboardTheme2's own redact instead
 * of copying it as it stands.
 */
package app.puzzle

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import okio.ByteString

class EquipChessboardThemeResponse(
  @field:WireField(
    tag = 1,
    adapter = "app.puzzle.ChessboardTheme2#ADAPTER",
    schemaIndex = 0,
  )
  val theme: ChessboardTheme2? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<EquipChessboardThemeResponse, Nothing>(ADAPTER, unknownFields) {
  /**
   * Builders are not supported, and newBuilder throws AssertionError.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is EquipChessboardThemeResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (theme != other.theme) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in super.hashCode once it is non-zero, and a null theme adds 0 to it.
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
    if (theme != null) result += "theme=$theme"
    return result.joinToString(prefix = "EquipChessboardThemeResponse{", separator = ", ", postfix =
        "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<EquipChessboardThemeResponse> = object :
        ProtoAdapter<EquipChessboardThemeResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      EquipChessboardThemeResponse::class, 
      null, 
      PROTO_3, 
      null
    ) {
      override fun encodedSize(`value`: EquipChessboardThemeResponse): Int {
        var size = value.unknownFields.size
        // For a nested message, encodedSizeWithTag counts the key, the length prefix and the
        // nested bytes. This must match what encode writes.
        if (value.theme != null) size += ChessboardTheme2.ADAPTER.encodedSizeWithTag(1, value.theme)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: EquipChessboardThemeResponse) {
        if (value.theme != null) ChessboardTheme2.ADAPTER.encodeWithTag(writer, 1, value.theme)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: EquipChessboardThemeResponse) {
        // Reverse writing puts the unknown fields down first, so that when read forward the theme
        // still comes before them.
        writer.writeBytes(value.unknownFields)
        if (value.theme != null) ChessboardTheme2.ADAPTER.encodeWithTag(writer, 1, value.theme)
      }

      override fun decode(reader: ProtoReader): EquipChessboardThemeResponse {
        var theme: ChessboardTheme2? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // The nested bytes are read by ChessboardTheme2.ADAPTER, and its value is assigned to
            // theme.
            1 -> theme = ChessboardTheme2.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return EquipChessboardThemeResponse(
          theme = theme,
          unknownFields = unknownFields
        )
      }

      override fun redact(`value`: EquipChessboardThemeResponse): EquipChessboardThemeResponse =
          EquipChessboardThemeResponse(
        theme = value.theme?.let(ChessboardTheme2.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
