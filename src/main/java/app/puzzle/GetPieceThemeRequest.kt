/*
 * Models a proto3 request that carries a string code and an optional image-format enum, together
 * with a Wire adapter that sizes, encodes, decodes and redacts it. Bytes for tags the decoder does
 * not recognise, and enum numbers it cannot map, are kept in unknownFields so that re-encoding
 * passes them through. Equality, hashing and encoding all take those bytes into account.
 */
package app.puzzle

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

class GetPieceThemeRequest(
  val code: String = "",
  val assetImageFormat: ImageFormat? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetPieceThemeRequest, Nothing>(ADAPTER, unknownFields) {
  /**
   * No builder exists for this message, so calling this always throws and instances are made
   * through the constructor.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetPieceThemeRequest) return false
    if (unknownFields != other.unknownFields) return false
    return code == other.code &&
        assetImageFormat == other.assetImageFormat
  }

  override fun hashCode(): Int {
    // Cached in the base message; 0 means not computed yet.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + code.hashCode()
      // A null format adds 0 here, because Kotlin's hashCode on a null receiver returns 0.
      result = result * 37 + assetImageFormat.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // The code is always printed, even when empty, while the format appears only when set.
    result += """code=${sanitize(code)}"""
    assetImageFormat?.let { result += """asset_image_format=$it""" }
    return result.joinToString(prefix = "GetPieceThemeRequest{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetPieceThemeRequest> = object : ProtoAdapter<GetPieceThemeRequest>(
      FieldEncoding.LENGTH_DELIMITED,
      GetPieceThemeRequest::class,
      null,
      Syntax.PROTO_3,
      null
    ) {
      override fun encodedSize(`value`: GetPieceThemeRequest): Int {
        var size = value.unknownFields.size
        // An empty code is the proto3 default and takes no bytes; for example, code "ab" costs 1
        // tag byte, 1 length byte and 2 data bytes, so 4 in total.
        if (value.code != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.code)
        size += ImageFormat.ADAPTER.encodedSizeWithTag(2, value.assetImageFormat)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: GetPieceThemeRequest): Unit {
        if (value.code != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.code)
        // There is no null check because the adapter writes nothing for a null format, which
        // matches the size computed above.
        ImageFormat.ADAPTER.encodeWithTag(writer, 2, value.assetImageFormat)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: GetPieceThemeRequest): Unit {
        // The reverse writer fills its buffer from the end, so fields go in reverse order here;
        // the finished bytes read tag 1, tag 2 and then the unknown fields, the same as the
        // forward encoder.
        writer.writeBytes(value.unknownFields)
        ImageFormat.ADAPTER.encodeWithTag(writer, 2, value.assetImageFormat)
        if (value.code != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.code)
      }

      override fun decode(reader: ProtoReader): GetPieceThemeRequest {
        var code: String = ""
        var assetImageFormat: ImageFormat? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> code = ProtoAdapter.STRING.decode(reader)
            2 -> try {
              assetImageFormat = ImageFormat.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // A number with no enum constant, say 7 on tag 2, is stored as an unknown varint on
              // tag 2 and the format stays null, so the value still survives a re-encode.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return GetPieceThemeRequest(
          code = code,
          assetImageFormat = assetImageFormat,
          unknownFields = unknownFields
        )
      }

      // Both fields are copied unchanged and only the unknown fields are dropped.
      override fun redact(`value`: GetPieceThemeRequest): GetPieceThemeRequest = GetPieceThemeRequest(
        code = value.code,
        assetImageFormat = value.assetImageFormat,
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
