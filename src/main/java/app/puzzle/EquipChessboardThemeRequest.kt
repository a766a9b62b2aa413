/*
 * Holds a request with a code string and an optional ImageFormat, and converts it to and from
 * proto3 bytes through the ADAPTER in its companion. Writers call encodedSize and then encode, and
 * readers call decode. Both sides treat an empty code as absent. decode keeps unknown tags and
 * enum numbers it does not recognise in unknownFields, so re-encoding writes them back. equals and
 * hashCode include unknownFields, and the hash is cached once it has been computed.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

class EquipChessboardThemeRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 0,
  )
  val code: String = "",
  @field:WireField(
    tag = 2,
    adapter = "app.puzzle.ImageFormat#ADAPTER",
    schemaIndex = 1,
  )
  val asset_image_format: ImageFormat? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<EquipChessboardThemeRequest, Nothing>(ADAPTER, unknownFields) {
  /**
   * No builder exists for this message, and calling newBuilder throws AssertionError, so a changed
   * copy must be made through the constructor.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is EquipChessboardThemeRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (code != other.code) return false
    if (asset_image_format != other.asset_image_format) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode caches the result, and 0 means it has not been computed yet. A message whose
    // hash really is 0 is recomputed on each call, but it still gets the same value.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + code.hashCode()
      result = result * 37 + (asset_image_format?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """code=${sanitize(code)}"""
    if (asset_image_format != null) result += "asset_image_format=$asset_image_format"
    return result.joinToString(prefix = "EquipChessboardThemeRequest{", separator = ", ", postfix =
        "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<EquipChessboardThemeRequest> = object :
        ProtoAdapter<EquipChessboardThemeRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      EquipChessboardThemeRequest::class, 
      null, 
      PROTO_3, 
      null
    ) {
      override fun encodedSize(`value`: EquipChessboardThemeRequest): Int {
        var size = value.unknownFields.size
        // This must count the same bytes that encode writes. For a code of "abc", tag 1 costs 5
        // bytes: one key byte, one length byte and three characters. An empty code adds nothing.
        if (value.code != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.code)
        size += ImageFormat.ADAPTER.encodedSizeWithTag(2, value.asset_image_format)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: EquipChessboardThemeRequest) {
        if (value.code != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.code)
        // Unlike code, this line has no null check, so handling a null asset_image_format is left
        // to the adapter's encodeWithTag.
        ImageFormat.ADAPTER.encodeWithTag(writer, 2, value.asset_image_format)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: EquipChessboardThemeRequest) {
        // ReverseProtoWriter fills from the end, so this method writes the unknown fields, then
        // tag 2, then tag 1. The output then matches the forward encode.
        writer.writeBytes(value.unknownFields)
        ImageFormat.ADAPTER.encodeWithTag(writer, 2, value.asset_image_format)
        if (value.code != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.code)
      }

      override fun decode(reader: ProtoReader): EquipChessboardThemeRequest {
        var code: String = ""
        var asset_image_format: ImageFormat? = null
        // forEachTag returns the bytes of each field handed to readUnknownField or
        // addUnknownField. If a tag repeats, the last value read wins.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> code = ProtoAdapter.STRING.decode(reader)
            // An enum number that ImageFormat does not know raises EnumConstantNotFoundException.
            // The raw number is kept as a varint unknown field, and asset_image_format stays null.
            2 -> try {
              asset_image_format = ImageFormat.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return EquipChessboardThemeRequest(
          code = code,
          asset_image_format = asset_image_format,
          unknownFields = unknownFields
        )
      }

      // Only the unknown fields are dropped, and both declared fields are copied unchanged.
      override fun redact(`value`: EquipChessboardThemeRequest): EquipChessboardThemeRequest =
          EquipChessboardThemeRequest(
        code = value.code,
        asset_image_format = value.asset_image_format,
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
