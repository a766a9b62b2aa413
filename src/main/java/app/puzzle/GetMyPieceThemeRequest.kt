/*
 * Holds a protobuf request with one optional ImageFormat enum as field 1, plus a Wire adapter that
 * sizes, writes, reads and redacts it. A null format counts as zero bytes and writes nothing. Tags
 * the decoder does not recognise are kept in unknownFields and written back after field 1, so a
 * decode then encode round trip keeps them.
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

public class GetMyPieceThemeRequest(
  public val assetImageFormat: ImageFormat? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<GetMyPieceThemeRequest, Nothing>(ADAPTER, unknownFields) {
  /**
   * Builders are not offered: calling newBuilder always throws, so build instances directly with
   * named constructor arguments.
   */
  override fun newBuilder(): Nothing = throw AssertionError()

  /**
   * Unknown-field bytes are part of equality, so two requests with the same format but different
   * unrecognised tags compare unequal.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetMyPieceThemeRequest) return false
    if (unknownFields != other.unknownFields) return false
    return assetImageFormat == other.assetImageFormat
  }

  /**
   * The hash is computed once and cached in the base class field. Zero means not yet computed, so
   * a message whose real hash is zero is recomputed on every call.
   */
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (assetImageFormat?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  /**
   * A null format is left out, so an empty request prints as GetMyPieceThemeRequest{}. Unknown
   * fields are never printed.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (assetImageFormat != null) result += """asset_image_format=$assetImageFormat"""
    return result.joinToString(prefix = "GetMyPieceThemeRequest{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GetMyPieceThemeRequest> = object :
        ProtoAdapter<GetMyPieceThemeRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetMyPieceThemeRequest::class, 
      null, Syntax.PROTO_3
    ) {
      // Must match byte for byte what both encode methods write, because writers use this size to
      // prefix length-delimited parents.
      public override fun encodedSize(`value`: GetMyPieceThemeRequest): Int {
        var size = value.unknownFields.size
        size += ImageFormat.ADAPTER.encodedSizeWithTag(1, value.assetImageFormat)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: GetMyPieceThemeRequest) {
        ImageFormat.ADAPTER.encodeWithTag(writer, 1, value.assetImageFormat)
        writer.writeBytes(value.unknownFields)
      }

      // This writer fills its buffer from the end, so the steps run in reverse to leave the
      // unknown bytes after field 1, as in the forward encoder.
      public override fun encode(writer: ReverseProtoWriter, `value`: GetMyPieceThemeRequest) {
        writer.writeBytes(value.unknownFields)
        ImageFormat.ADAPTER.encodeWithTag(writer, 1, value.assetImageFormat)
      }

      // If tag 1 appears more than once, the last readable value wins. A missing tag leaves the
      // format null.
      public override fun decode(reader: ProtoReader): GetMyPieceThemeRequest {
        var assetImageFormat: ImageFormat? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // When the catch below moves an unrecognised number into unknownFields,
            // assetImageFormat keeps its previous value (null if tag 1 had not appeared yet).
            // Re-encoding writes the number back through unknownFields.
            1 -> try {
              assetImageFormat = ImageFormat.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // An unrecognised enum value is kept as an unknown varint field.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return GetMyPieceThemeRequest(
          assetImageFormat = assetImageFormat,
          unknownFields = unknownFields
        )
      }

      // Redaction keeps the format and discards only the unknown bytes, so the redacted message
      // may encode shorter than the input.
      override fun redact(value: GetMyPieceThemeRequest): GetMyPieceThemeRequest = GetMyPieceThemeRequest(
        assetImageFormat = value.assetImageFormat,
        unknownFields = ByteString.EMPTY
      )
    }
  }
}
