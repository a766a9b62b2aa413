/*
 * Holds the reply to a piece-theme equip call, which carries at most one PieceTheme under field 1,
 * and converts it to and from protobuf bytes through ADAPTER. ADAPTER.decode builds instances from
 * a ProtoReader. Both encode paths write the theme and then any bytes the decoder did not
 * recognize, so unknown data survives a decode and re-encode round trip.
 */
package app.puzzle

import okio.ByteString
import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax

class EquipPieceThemeResponse(
  val theme: PieceTheme? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<EquipPieceThemeResponse, Nothing>(ADAPTER, unknownFields) {
  /**
   * No builder exists for this message, so calling this always throws; copies are made with the
   * constructor instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is EquipPieceThemeResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (theme != other.theme) return false
    return true
  }

  override fun hashCode(): Int {
    // A nonzero cached value is reused, while a hash that happens to compute to zero is recomputed
    // on every call.
    var result = super.hashCode
    if (result != 0) return result
    result = unknownFields.hashCode()
    // With theme null this term is 0, so the result is just the unknownFields hash times 37.
    result = result * 37 + (theme?.hashCode() ?: 0)
    super.hashCode = result
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (theme != null) result += """theme=$theme"""
    // Only non-null fields are listed, so an empty message prints EquipPieceThemeResponse{}.
    return result.joinToString(prefix = "EquipPieceThemeResponse{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<EquipPieceThemeResponse> = object :
        ProtoAdapter<EquipPieceThemeResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      EquipPieceThemeResponse::class, 
      null, Syntax.PROTO_3,
      null
    ) {
      override fun encodedSize(value: EquipPieceThemeResponse): Int {
        var size = value.unknownFields.size
        // A null theme adds nothing here, matching encode, which then writes no field 1.
        if (value.theme != null) size += PieceTheme.ADAPTER.encodedSizeWithTag(1, value.theme)
        return size
      }

      override fun encode(writer: ProtoWriter, value: EquipPieceThemeResponse) {
        if (value.theme != null) PieceTheme.ADAPTER.encodeWithTag(writer, 1, value.theme)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: EquipPieceThemeResponse) {
        // The reverse writer fills its buffer from the end, so unknown bytes go in first here and
        // still land after field 1 in the output.
        writer.writeBytes(value.unknownFields)
        if (value.theme != null) PieceTheme.ADAPTER.encodeWithTag(writer, 1, value.theme)
      }

      override fun decode(reader: ProtoReader): EquipPieceThemeResponse {
        var theme: PieceTheme? = null
        val token = reader.beginMessage()
        while (true) {
          val tag = reader.nextTag()
          if (tag == -1) break
          when (tag) {
            // If field 1 appears more than once, the later theme replaces the earlier one rather
            // than merging with it.
            1 -> theme = PieceTheme.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        val unknownFields = reader.endMessageAndGetUnknownFields(token)
        return EquipPieceThemeResponse(
          theme = theme,
          unknownFields = unknownFields
        )
      }

      // Drops the unknown bytes and passes the theme through its own adapter's redact.
      override fun redact(value: EquipPieceThemeResponse): EquipPieceThemeResponse = EquipPieceThemeResponse(
        theme = value.theme?.let(PieceTheme.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
