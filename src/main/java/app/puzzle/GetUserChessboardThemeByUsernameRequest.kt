/*
 * Request message with a username string and an optional ImageFormat enum, plus its Wire adapter
 * for the proto3 wire format. The adapter treats the two fields differently. An empty username is
 * left out, as proto3 does for defaults. assetImageFormat is handed to ImageFormat.ADAPTER whether
 * or not it is set, and that adapter writes nothing for null. Decoding starts from the defaults,
 * "" and null, so a field missing from the bytes comes back as its default. Unrecognised tags and
 * unrecognised enum numbers are kept in unknownFields so they can be re-encoded.
 */
package app.puzzle

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Request message for getting a user's chessboard theme by username.
 *
 * @param username         Username.
 * @param assetImageFormat Image format of the theme assets.
 */
class GetUserChessboardThemeByUsernameRequest(
  val username: String = "",
  val assetImageFormat: ImageFormat? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetUserChessboardThemeByUsernameRequest, Nothing>(ADAPTER, unknownFields) {
  // No builder exists for this message.
  override fun newBuilder(): Nothing = throw AssertionError("Builders are not supported")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetUserChessboardThemeByUsernameRequest) return false
    // Unknown bytes take part in equality, so two requests with the same username and format but
    // different preserved extras are not equal.
    if (unknownFields != other.unknownFields) return false
    if (username != other.username) return false
    if (assetImageFormat != other.assetImageFormat) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each field is folded in with a multiplier of 37. For example, unknown hash 0 and username
      // hash 5 with a null format give (0*37+5)*37+0 = 185.
      result = result * 37 + username.hashCode()
      result = result * 37 + (assetImageFormat?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // The username is always listed, even when empty, and is passed through sanitize before being
    // embedded in the text.
    result += """username=${sanitize(username)}"""
    if (assetImageFormat != null) result += """asset_image_format=$assetImageFormat"""
    return result.joinToString(prefix =
        "GetUserChessboardThemeByUsernameRequest{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetUserChessboardThemeByUsernameRequest> = object :
        ProtoAdapter<GetUserChessboardThemeByUsernameRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetUserChessboardThemeByUsernameRequest::class, 
      null, 
      Syntax.PROTO_3, 
      null
    ) {
      override fun encodedSize(value: GetUserChessboardThemeByUsernameRequest): Int {
        var size = value.unknownFields.size
        // For example, username "bob" adds one tag byte, one length byte and three UTF-8 bytes,
        // for 5 in total. An empty username adds nothing.
        if (value.username != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.username)
        // No null check is needed here, since Wire's encodedSizeWithTag returns 0 for a null value
        // and encodeWithTag writes nothing for one.
        size += ImageFormat.ADAPTER.encodedSizeWithTag(2, value.assetImageFormat)
        return size
      }

      override fun encode(writer: ProtoWriter, value: GetUserChessboardThemeByUsernameRequest) {
        if (value.username != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.username)
        ImageFormat.ADAPTER.encodeWithTag(writer, 2, value.assetImageFormat)
        writer.writeBytes(value.unknownFields)
      }

      // Fields go in from the highest tag down, because the reverse writer lays them out back to
      // front, and the final bytes match the forward encoder's order.
      override fun encode(writer: ReverseProtoWriter, value: GetUserChessboardThemeByUsernameRequest) {
        writer.writeBytes(value.unknownFields)
        ImageFormat.ADAPTER.encodeWithTag(writer, 2, value.assetImageFormat)
        if (value.username != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.username)
      }

      override fun decode(reader: ProtoReader): GetUserChessboardThemeByUsernameRequest {
        var username: String = ""
        var assetImageFormat: ImageFormat? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> username = ProtoAdapter.STRING.decode(reader)
            // An enum number this build does not know is not thrown away. It is stored as a varint
            // unknown field so it survives re-encoding, while assetImageFormat stays null.
            2 -> try { assetImageFormat = ImageFormat.ADAPTER.decode(reader) } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return GetUserChessboardThemeByUsernameRequest(
          username = username,
          assetImageFormat = assetImageFormat,
          unknownFields = unknownFields
        )
      }

      // Neither field is marked for redaction, so both are copied as they are and only the unknown
      // bytes are dropped.
      override fun redact(value: GetUserChessboardThemeByUsernameRequest): GetUserChessboardThemeByUsernameRequest = GetUserChessboardThemeByUsernameRequest(
        username = value.username,
        assetImageFormat = value.assetImageFormat,
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
