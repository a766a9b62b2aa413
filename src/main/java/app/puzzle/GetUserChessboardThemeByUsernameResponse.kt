/*
 * Holds a reply carrying one optional ChessboardTheme2 under field 1 as an immutable Wire message,
 * along with any unknownFields kept from decoding. ADAPTER sizes, writes, reads and redacts it.
 * encodedSize and both encode methods emit field 1 only when theme is set. decode rebuilds an
 * instance from a ProtoReader. newBuilder always throws, so instances come only from the
 * constructors.
 */
package app.puzzle

import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoReader
import com.squareup.wire.Message
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import okio.ByteString

class GetUserChessboardThemeByUsernameResponse(
  theme: ChessboardTheme2?,
  unknownFields: ByteString,
) : Message<GetUserChessboardThemeByUsernameResponse, Nothing>(ADAPTER, unknownFields) {
  /**
   * The builder type is Nothing, so no builder exists; any call fails with AssertionError, and
   * changed copies must be made through the constructor.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  val theme: ChessboardTheme2? = theme

  constructor() : this(null, ByteString.EMPTY)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetUserChessboardThemeByUsernameResponse) return false
    // unknownFields takes part here, so two responses with the same theme but different leftover
    // bytes are not equal.
    return unknownFields == other.unknownFields &&
        theme == other.theme
  }

  override fun hashCode(): Int {
    // Cached in e; 0 means not computed yet.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // With theme null and a unknownFields hash of 5, the result is 5 * 37 + 0 = 185.
      result = result * 37 + (theme?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String = buildString {
    append("GetUserChessboardThemeByUsernameResponse{")
    val parts = mutableListOf<String>()
    // A null theme adds no part, so an empty response prints as
    // GetUserChessboardThemeByUsernameResponse{}.
    if (theme != null) parts.add("theme=$theme")
    this.append(parts.joinToString(", "))
    append("}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetUserChessboardThemeByUsernameResponse> = object : ProtoAdapter<GetUserChessboardThemeByUsernameResponse>(
      FieldEncoding.LENGTH_DELIMITED,
      GetUserChessboardThemeByUsernameResponse::class,
      null, Syntax.PROTO_3,
      null,
    ) {
      override fun encodedSize(`value`: GetUserChessboardThemeByUsernameResponse): Int {
        // The size starts from the unknownFields bytes, which encode writes back after field 1, so
        // it covers exactly what encode produces.
        var size = value.unknownFields.size
        if (value.theme != null) {
          size += ChessboardTheme2.ADAPTER.encodedSizeWithTag(1, value.theme)
        }
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: GetUserChessboardThemeByUsernameResponse) {
        if (value.theme != null) {
          ChessboardTheme2.ADAPTER.encodeWithTag(writer, 1, value.theme)
        }
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: GetUserChessboardThemeByUsernameResponse) {
        // ReverseProtoWriter fills from the back, so writing unknownFields first and field 1 after
        // gives the same byte order as the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.theme != null) {
          ChessboardTheme2.ADAPTER.encodeWithTag(writer, 1, value.theme)
        }
      }

      override fun decode(reader: ProtoReader): GetUserChessboardThemeByUsernameResponse {
        var theme: ChessboardTheme2? = null

        val token = reader.beginMessage()
        while (true) {
          val tag = reader.nextTag()
          if (tag == -1) break
          when (tag) {
            // A repeated tag 1 replaces the earlier theme. Any other tag goes to reader.readUnknownField and is
            // not stored in a field.
            1 -> theme = ChessboardTheme2.ADAPTER.decode(reader) as ChessboardTheme2
            else -> reader.readUnknownField(tag)
          }
        }

        return GetUserChessboardThemeByUsernameResponse(
          theme = theme,
          unknownFields = reader.endMessageAndGetUnknownFields(token),
        )
      }

      // Drops unknownFields and passes a set theme through ChessboardTheme2's redact; a null theme
      // stays null.
      override fun redact(value: GetUserChessboardThemeByUsernameResponse): GetUserChessboardThemeByUsernameResponse = GetUserChessboardThemeByUsernameResponse(
        theme = value.theme?.let(ChessboardTheme2.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
