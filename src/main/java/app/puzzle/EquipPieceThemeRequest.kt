/*
 * Holds a proto3 request made of a string code and an optional image format, and converts it to
 * and from protobuf bytes through the companion ADAPTER. encodedSize, both encode methods and
 * decode all use tag 1 for code and tag 2 for the format. Bytes under any other tag are kept in
 * unknownFields and written back after the known fields. An empty code is left off the wire and
 * decodes back to "", so an empty code and a missing one look the same.
 */
package app.puzzle

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoAdapter.EnumConstantNotFoundException
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.internal.sanitize
import okio.ByteString

public class EquipPieceThemeRequest(
  public val code: String = "",
  public val asset_image_format: ImageFormat? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<EquipPieceThemeRequest, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, so a changed request has to be built with the constructor.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is EquipPieceThemeRequest) return false
    // Unknown bytes take part in equality, so two requests with the same code and format but
    // different carried-over fields are unequal.
    if (unknownFields != other.unknownFields) return false
    if (code != other.code) return false
    if (asset_image_format != other.asset_image_format) return false
    return true
  }

  override fun hashCode(): Int {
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
    if (asset_image_format != null) result += """asset_image_format=$asset_image_format"""
    return result.joinToString(prefix = "EquipPieceThemeRequest{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<EquipPieceThemeRequest> = object : ProtoAdapter<EquipPieceThemeRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      EquipPieceThemeRequest::class, 
      null, Syntax.PROTO_3, 
      null
    ) {
      public override fun encodedSize(`value`: EquipPieceThemeRequest): Int {
        var size = value.unknownFields.size
        // Worked size: code "ab" takes 1 tag byte, 1 length byte and 2 bytes of text, 4 in all;
        // IMAGE_FORMAT_PNG at tag 2 adds a tag byte and a one-byte varint, giving 6.
        if (value.code != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.code)
        // There is no comparison against a default here, so any non-null format,
        // IMAGE_FORMAT_UNSPECIFIED included, is counted and written; only a null adds nothing.
        size += ImageFormat.ADAPTER.encodedSizeWithTag(2, value.asset_image_format)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: EquipPieceThemeRequest): Unit {
        if (value.code != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.code)
        ImageFormat.ADAPTER.encodeWithTag(writer, 2, value.asset_image_format)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: EquipPieceThemeRequest): Unit
          {
        // The reverse writer builds the output from the end, so writing unknown fields first and
        // then tags in descending order gives the same byte order as the forward encode.
        writer.writeBytes(value.unknownFields)
        ImageFormat.ADAPTER.encodeWithTag(writer, 2, value.asset_image_format)
        if (value.code != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.code)
      }

      public override fun decode(reader: ProtoReader): EquipPieceThemeRequest {
        var code: String = ""
        var asset_image_format: ImageFormat? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> code = ProtoAdapter.STRING.decode(reader)
            2 -> try {
              // When the number has no constant, asset_image_format keeps its earlier value, which
              // is null if tag 2 appeared only once.
              asset_image_format = ImageFormat.ADAPTER.decode(reader)
            } catch (e: EnumConstantNotFoundException) {
              // An unknown enum value is kept as an unknown field.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return EquipPieceThemeRequest(
          code = code,
          asset_image_format = asset_image_format,
          unknownFields = unknownFields
        )
      }

      override fun redact(value: EquipPieceThemeRequest): EquipPieceThemeRequest = EquipPieceThemeRequest(
        code = value.code,
        asset_image_format = value.asset_image_format,
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
