/*
 * Carries a username and an optional ImageFormat as an immutable proto3 message, with its ADAPTER
 * turning it into protobuf bytes and back. The username is skipped on the wire when empty, but the
 * format has no default check: null writes nothing and any non-null value is written. When
 * decoding, an enum number the local ImageFormat does not know is kept as an unknown varint
 * instead of failing, and the format stays null.
 */
package app.puzzle

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.internal.sanitize
import okio.ByteString

class GetUserPieceThemeByUsernameRequest(
  public val username: String = "",
  public val assetImageFormat: ImageFormat? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetUserPieceThemeByUsernameRequest, Nothing>(ADAPTER, unknownFields) {
  // This message has no builder.
  override fun newBuilder(): Nothing =
      throw AssertionError("Builders are not generated for this message")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetUserPieceThemeByUsernameRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (username != other.username) return false
    if (assetImageFormat != other.assetImageFormat) return false
    return true
  }

  /**
   * The elvis operator lets a null format hash as zero. The result is cached in the base class
   * field, with zero meaning not yet computed.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + username.hashCode()
      result = result * 37 + (assetImageFormat?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  /**
   * username is always shown after sanitize, while the format is left out of the text when it is
   * null.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """username=${sanitize(username)}"""
    if (assetImageFormat != null) result +=
        """asset_image_format=$assetImageFormat"""
    return result.joinToString(prefix = "GetUserPieceThemeByUsernameRequest{", separator = ", ",
        postfix = "}")
  }

  public fun copy(
    username: String = this.username,
    assetImageFormat: ImageFormat? = this.assetImageFormat,
    unknownFields: ByteString = this.unknownFields,
  ): GetUserPieceThemeByUsernameRequest =
      GetUserPieceThemeByUsernameRequest(username, assetImageFormat, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GetUserPieceThemeByUsernameRequest> =
        object :
        ProtoAdapter<GetUserPieceThemeByUsernameRequest>(
        FieldEncoding.LENGTH_DELIMITED, 
        GetUserPieceThemeByUsernameRequest::class, 
        null, 
        PROTO_3, 
        null
      ) {
      // A null format adds no bytes here, matching encode, which writes nothing for null. Example:
      // username "ann" with no format is 1 tag byte + 1 length byte + 3 bytes = 5.
      public override fun encodedSize(`value`: GetUserPieceThemeByUsernameRequest): Int {
        var size = value.unknownFields.size
        if (value.username != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.username)
        size += ImageFormat.ADAPTER.encodedSizeWithTag(2, value.assetImageFormat)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: GetUserPieceThemeByUsernameRequest) {
        if (value.username != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.username)
        ImageFormat.ADAPTER.encodeWithTag(writer, 2, value.assetImageFormat)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter,
          `value`: GetUserPieceThemeByUsernameRequest) {
        // The reverse writer prepends, so the unknown bytes go first and tag 2 comes before tag 1.
        // The final order then matches the forward encode.
        writer.writeBytes(value.unknownFields)
        ImageFormat.ADAPTER.encodeWithTag(writer, 2, value.assetImageFormat)
        if (value.username != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.username)
      }

      public override fun decode(reader: ProtoReader): GetUserPieceThemeByUsernameRequest {
        var username: String = ""
        var assetImageFormat: ImageFormat? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> username = ProtoAdapter.STRING.decode(reader)
            // An unrecognised number is stored under tag 2 as a varint so that re-encoding writes
            // it back, and assetImageFormat keeps its null default.
            2 -> try {
              assetImageFormat = ImageFormat.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return GetUserPieceThemeByUsernameRequest(
          username = username,
          assetImageFormat = assetImageFormat,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are cleared; username and the format are kept.
      public override fun redact(`value`: GetUserPieceThemeByUsernameRequest):
          GetUserPieceThemeByUsernameRequest = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
