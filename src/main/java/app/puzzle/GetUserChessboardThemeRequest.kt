/*
 * Carries a user id string and an optional ImageFormat, and the nested ADAPTER turns them into
 * proto3 bytes and back. user_id follows proto3 implicit presence: its default is never written,
 * and decode yields it when tag 1 is missing, so the value round-trips unchanged.
 * asset_image_format is nullable, and a format number ImageFormat cannot map is kept as an unknown
 * field.
 */
package app.puzzle

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * Request for a user's chessboard theme. An empty user_id is treated as absent.
 */
class GetUserChessboardThemeRequest(
  val user_id: String = "",
  val asset_image_format: ImageFormat? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetUserChessboardThemeRequest, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetUserChessboardThemeRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (user_id != other.user_id) return false
    if (asset_image_format != other.asset_image_format) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode is Message's cache, where 0 means not computed, so the block runs on the
    // first call and stores its result for later calls.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + user_id.hashCode()
      result = result * 37 + (asset_image_format?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // user_id is listed even when it holds the default, and passes through sanitize; the format is
    // listed only when set.
    result += """user_id=${sanitize(user_id)}"""
    if (asset_image_format != null) result += """asset_image_format=$asset_image_format"""
    return result.joinToString(prefix = "GetUserChessboardThemeRequest{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetUserChessboardThemeRequest> = object :
        ProtoAdapter<GetUserChessboardThemeRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetUserChessboardThemeRequest::class, 
      null, 
      PROTO_3, 
      null
    ) {
      override fun encodedSize(`value`: GetUserChessboardThemeRequest): Int {
        var size = value.unknownFields.size
        // A user_id equal to the default adds no bytes; any other value adds its tag, length and
        // UTF-8 text.
        if (value.user_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.user_id)
        size += ImageFormat.ADAPTER.encodedSizeWithTag(2, value.asset_image_format)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: GetUserChessboardThemeRequest) {
        if (value.user_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_id)
        ImageFormat.ADAPTER.encodeWithTag(writer, 2, value.asset_image_format)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: GetUserChessboardThemeRequest) {
        writer.writeBytes(value.unknownFields)
        // Reverse order: the format goes in before user_id so that, read forwards, tag 1 precedes
        // tag 2 and the unknown bytes come last.
        ImageFormat.ADAPTER.encodeWithTag(writer, 2, value.asset_image_format)
        if (value.user_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.user_id)
      }

      override fun decode(reader: ProtoReader): GetUserChessboardThemeRequest {
        var user_id: String = ""
        var asset_image_format: ImageFormat? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> user_id = ProtoAdapter.STRING.decode(reader)
            // A format number with no ImageFormat constant is stored as an unknown varint under
            // tag 2, leaving asset_image_format null; re-encoding writes the number back.
            2 -> try {
              asset_image_format = ImageFormat.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return GetUserChessboardThemeRequest(
          user_id = user_id,
          asset_image_format = asset_image_format,
          unknownFields = unknownFields
        )
      }

      // Both fields are kept as they are; only unknownFields is cleared.
      override fun redact(`value`: GetUserChessboardThemeRequest): GetUserChessboardThemeRequest = GetUserChessboardThemeRequest(
        user_id = value.user_id,
        asset_image_format = value.asset_image_format,
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
